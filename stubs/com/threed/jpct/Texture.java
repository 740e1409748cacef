/*
 * Stand-in for the jPCT-AE 3D engine (a renderer). Nothing is drawn; the
 * geometry state the app reads back (positions, rotations, scale, the camera) is kept and computed.
 */
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture {
    private static boolean fourBpp;
    private static boolean mipmapping;
    private final Bitmap bitmap;

    public Texture(InputStream image) {
        this(image, false);
    }

    public Texture(InputStream image, boolean useAlpha) {
        bitmap = BitmapFactory.decodeStream(image);
    }

    public static void defaultTo4bpp(boolean value) {
        fourBpp = value;
    }

    public static void defaultToMipmapping(boolean value) {
        mipmapping = value;
    }
}
