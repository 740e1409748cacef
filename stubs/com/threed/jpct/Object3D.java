/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.io.Serializable;

public class Object3D implements Serializable {
    private static int created;
    private String name;
    private final transient Mesh mesh;
    private transient Matrix rotation = new Matrix();
    private transient Matrix translation = new Matrix();
    private float scale = 1f;
    private transient GLSLShader shader;
    private transient TextureInfo texture;
    private int transparency = -1;
    private boolean specularLighting;

    public Object3D(int maxTriangles) {
        mesh = new Mesh();
        name = "object" + (++created);
    }

    /** A new object sharing the mesh of the given one. */
    public Object3D(Object3D source) {
        mesh = source.mesh;
        name = "object" + (++created);
    }

    public Object3D cloneObject() {
        Object3D clone = new Object3D(this);
        clone.rotation = copy(rotation);
        clone.translation = copy(translation);
        clone.scale = scale;
        return clone;
    }

    private static Matrix copy(Matrix m) {
        Matrix c = new Matrix();
        for (int i = 0; i < 4; i++) System.arraycopy(m.mat[i], 0, c.mat[i], 0, 4);
        return c;
    }

    /**
     * The u and v texture coordinates are dropped in this stub, unlike jPCT-AE, which stores them
     * with the triangle; only the three corner positions are copied.
     */
    public int addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb, SimpleVector c, float uc, float vc) {
        mesh.vertices.add(new SimpleVector(a.x, a.y, a.z));
        mesh.vertices.add(new SimpleVector(b.x, b.y, b.z));
        mesh.vertices.add(new SimpleVector(c.x, c.y, c.z));
        return mesh.vertices.size() / 3 - 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty in this stub, unlike jPCT-AE, where strip frees memory by dropping data the object no
     * longer needs.
     */
    public void strip() {
    }

    public void setShader(GLSLShader shader) {
        this.shader = shader;
    }

    public void setSpecularLighting(boolean enabled) {
        specularLighting = enabled;
    }

    public void setTexture(TextureInfo texture) {
        this.texture = texture;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public Mesh getMesh() {
        return mesh;
    }

    public void rotateX(float angle) {
        rotate(1, 2, angle);
    }

    public void rotateY(float angle) {
        rotate(2, 0, angle);
    }

    public void rotateZ(float angle) {
        rotate(0, 1, angle);
    }

    /** Multiplies the rotation matrix by a rotation in the plane of axes a and b. */
    private void rotate(int a, int b, float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        for (float[] row : rotation.mat) {
            float ra = row[a];
            float rb = row[b];
            row[a] = ra * cos - rb * sin;
            row[b] = ra * sin + rb * cos;
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void translate(SimpleVector move) {
        float[] row = translation.mat[3];
        row[0] += move.x;
        row[1] += move.y;
        row[2] += move.z;
    }

    public SimpleVector getTranslation() {
        float[] row = translation.mat[3];
        return new SimpleVector(row[0], row[1], row[2]);
    }

    public void setRotationMatrix(Matrix matrix) {
        rotation = matrix;
    }

    public Matrix getRotationMatrix() {
        return rotation;
    }

    public void setTranslationMatrix(Matrix matrix) {
        translation = matrix;
    }
}
