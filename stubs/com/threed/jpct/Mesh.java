/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Mesh {
    final List<SimpleVector> vertices = new ArrayList<>();
}
