/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class SimpleVector {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleVector create(float x, float y, float z) {
        return new SimpleVector(x, y, z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Rotates by the rotation part of the matrix (row vector times matrix, as jPCT does). */
    public void rotate(Matrix m) {
        float[][] a = m.mat;
        float nx = x * a[0][0] + y * a[1][0] + z * a[2][0];
        float ny = x * a[0][1] + y * a[1][1] + z * a[2][1];
        float nz = x * a[0][2] + y * a[1][2] + z * a[2][2];
        set(nx, ny, nz);
    }

    public float calcDot(SimpleVector v) {
        return x * v.x + y * v.y + z * v.z;
    }
}
