/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class GLSLShader {
    private final String vertexSource;
    private final String fragmentSource;
    private final Map<String, Object> uniforms = new HashMap<>();

    public GLSLShader(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }

    public void setUniform(String name, float[] values) {
        uniforms.put(name, values.clone());
    }
}
