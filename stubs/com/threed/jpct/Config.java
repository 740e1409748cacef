/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public final class Config {
    public static int maxPolysVisible = 4096;
    public static float farPlane = 1000f;
    public static float glTransparencyMul = 0.06f;
    public static float glTransparencyOffset = 0.35f;
    public static boolean useVBO = false;

    private Config() {
    }
}
