/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class TextureInfo {
    public static final int MODE_ADD = 4;
    private final int[] textureIds = new int[4];
    private final int[] modes = new int[4];
    private int layers;

    public TextureInfo(int textureId) {
        textureIds[0] = textureId;
        layers = 1;
    }

    public void add(int textureId, int mode) {
        textureIds[layers] = textureId;
        modes[layers] = mode;
        layers++;
    }
}
