// Stand-in for Cloudinary's Android SDK: builds the delivery URL of an image in the configured cloud
// (manifest meta-data CLOUDINARY_URL, "cloudinary://key:secret@cloud_name") and fetches nothing.
package com.cloudinary.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class MediaManager {
    /** Used when the manifest names no cloud; the URLs are only built, never fetched. */
    private static final String DEFAULT_CLOUD_NAME = "local";
    private static MediaManager instance;

    private final String cloudName;

    private MediaManager(String cloudName) {
        this.cloudName = cloudName;
    }

    public static synchronized void init(Context context) {
        String cloudName = DEFAULT_CLOUD_NAME;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String url = metaData == null ? null : metaData.getString("CLOUDINARY_URL");
            if (url != null && Uri.parse(url).getHost() != null) cloudName = Uri.parse(url).getHost();
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always found
        }
        instance = new MediaManager(cloudName);
    }

    public static synchronized MediaManager get() {
        if (instance == null) throw new IllegalStateException("Must call init() before accessing Cloudinary.");
        return instance;
    }

    public Url url() {
        return new Url(cloudName);
    }

    public static class Url {
        private final String cloudName;
        private boolean secure;

        Url(String cloudName) {
            this.cloudName = cloudName;
        }

        public Url secure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public String generate(String publicId) {
            return (secure ? "https" : "http") + "://res.cloudinary.com/" + cloudName + "/image/upload/" + publicId;
        }
    }
}
