/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<Texture> textures = new ArrayList<>();

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean containsTexture(String name) {
        return ids.containsKey(name);
    }

    public synchronized void addTexture(String name, Texture texture) {
        if (ids.containsKey(name)) throw new RuntimeException("A texture with the name '" + name + "' has been declared twice!");
        textures.add(texture);
        ids.put(name, textures.size() - 1);
    }

    public synchronized int getTextureID(String name) {
        Integer id = ids.get(name);
        return id == null ? -1 : id;
    }
}
