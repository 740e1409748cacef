/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a stream into memory as UTF-8 text or as a little-endian 3DS chunk tree: container chunks
 * recurse, a named object starts with no vertices, a vertex chunk replaces the current list, and a
 * face chunk becomes one Object3D.
 */
public final class Loader {
    private Loader() {
    }

    private static byte[] readAll(InputStream stream) {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read file from InputStream", e);
        }
    }

    public static String loadTextFile(InputStream stream) {
        return new String(readAll(stream), StandardCharsets.UTF_8);
    }

    /**
     * Reads the triangle meshes of a 3DS file (chunks 0x4D4D / 0x3D3D / 0x4000 named object /
     * 0x4100 mesh with 0x4110 vertices and 0x4120 faces); one Object3D per mesh, scaled.
     */
    public static Object3D[] load3DS(InputStream stream, float scale) {
        ByteBuffer data = ByteBuffer.wrap(readAll(stream)).order(ByteOrder.LITTLE_ENDIAN);
        List<Object3D> objects = new ArrayList<>();
        readChunks(data, 0, data.limit(), scale, objects, new float[0][]);
        return objects.toArray(new Object3D[0]);
    }

    private static float[][] readChunks(ByteBuffer data, int from, int to, float scale, List<Object3D> objects, float[][] vertices) {
        int position = from;
        while (position + 6 <= to) {
            int id = data.getShort(position) & 0xFFFF;
            int length = data.getInt(position + 2);
            int start = position + 6;
            int end = Math.min(to, position + length);
            if (length < 6) break;
            if (id == 0x4D4D || id == 0x3D3D || id == 0x4100) {
                vertices = readChunks(data, start, end, scale, objects, vertices);
            } else if (id == 0x4000) {
                while (start < end && data.get(start) != 0) start++;
                readChunks(data, start + 1, end, scale, objects, new float[0][]);
            } else if (id == 0x4110) {
                int count = data.getShort(start) & 0xFFFF;
                vertices = new float[count][3];
                for (int i = 0; i < count; i++) {
                    for (int k = 0; k < 3; k++) vertices[i][k] = data.getFloat(start + 2 + 12 * i + 4 * k) * scale;
                }
            } else if (id == 0x4120) {
                int count = data.getShort(start) & 0xFFFF;
                Object3D object = new Object3D(count);
                for (int i = 0; i < count; i++) {
                    int at = start + 2 + 8 * i;
                    // In this stub every triangle gets zero texture coordinates, since mapping
                    // chunks are skipped.
                    object.addTriangle(vector(vertices[data.getShort(at) & 0xFFFF]), 0f, 0f,
                            vector(vertices[data.getShort(at + 2) & 0xFFFF]), 0f, 0f,
                            vector(vertices[data.getShort(at + 4) & 0xFFFF]), 0f, 0f);
                }
                objects.add(object);
            }
            position = end;
        }
        return vertices;
    }

    private static SimpleVector vector(float[] v) {
        return new SimpleVector(v[0], v[1], v[2]);
    }
}
