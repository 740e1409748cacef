/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct.util;

public final class MemoryHelper {
    private MemoryHelper() {
    }

    public static void compact() {
        System.gc();
    }
}
