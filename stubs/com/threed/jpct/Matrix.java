/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class Matrix {
    final float[][] mat = new float[4][4];

    public Matrix() {
        for (int i = 0; i < 4; i++) mat[i][i] = 1f;
    }

    public void scalarMul(float scalar) {
        for (float[] row : mat) for (int j = 0; j < 4; j++) row[j] *= scalar;
    }

    public void setRow(int row, float a, float b, float c, float d) {
        mat[row][0] = a;
        mat[row][1] = b;
        mat[row][2] = c;
        mat[row][3] = d;
    }
}
