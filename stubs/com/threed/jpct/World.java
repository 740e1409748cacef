/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final Camera camera = new Camera();
    private final List<Object3D> objects = new ArrayList<>();

    public Camera getCamera() {
        return camera;
    }

    public int addObject(Object3D object) {
        objects.add(object);
        return objects.size() - 1;
    }

    public void removeObject(Object3D object) {
        objects.remove(object);
    }

    public void removeAllObjects() {
        objects.clear();
    }

    public void setAmbientLight(int red, int green, int blue) {
    }

    public void buildAllObjects() {
    }

    /** Draws nothing: the stand-in has no renderer. */
    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }

    public void dispose() {
        objects.clear();
    }
}
