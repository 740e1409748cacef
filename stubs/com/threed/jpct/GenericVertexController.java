/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public abstract class GenericVertexController {
    private SimpleVector[] source = new SimpleVector[0];

    public boolean init(Mesh mesh, boolean modify) {
        source = new SimpleVector[mesh.vertices.size()];
        for (int i = 0; i < source.length; i++) {
            SimpleVector v = mesh.vertices.get(i);
            source[i] = new SimpleVector(v.x, v.y, v.z);
        }
        return true;
    }

    public SimpleVector[] getSourceMesh() {
        return source;
    }

    public abstract void apply();
}
