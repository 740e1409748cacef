/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class Light {
    private final SimpleVector position = new SimpleVector();
    private final float[] intensity = new float[3];

    public Light(World world) {
    }

    public void setIntensity(float red, float green, float blue) {
        intensity[0] = red;
        intensity[1] = green;
        intensity[2] = blue;
    }

    public void setPosition(SimpleVector position) {
        this.position.set(position.x, position.y, position.z);
    }
}
