/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

public class Camera {
    public static final int CAMERA_MOVEIN = 1;
    public static final int CAMERA_MOVEOUT = 2;

    private final SimpleVector position = new SimpleVector();
    private float fov = 1.25f;

    /** Moves along the viewing axis (+z): MOVEIN forward, MOVEOUT back. */
    public void moveCamera(int mode, float speed) {
        if (mode == CAMERA_MOVEIN) position.z += speed;
        if (mode == CAMERA_MOVEOUT) position.z -= speed;
    }

    public void moveCamera(SimpleVector direction, float speed) {
        position.set(position.x + direction.x * speed, position.y + direction.y * speed, position.z + direction.z * speed);
    }

    public SimpleVector getPosition() {
        return new SimpleVector(position.x, position.y, position.z);
    }

    public float getFOV() {
        return fov;
    }

    public void setFOV(float fov) {
        this.fov = fov;
    }
}
