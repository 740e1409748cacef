/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class FrameBuffer {
    private final int width;
    private final int height;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void clear() {
    }

    public void display() {
    }

    public void dispose() {
    }
}
