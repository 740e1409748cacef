// Stand-in for the FrescoImageViewer library (not served): a full-screen dialog showing one image of a
// list in the Fresco stand-in's view, which shows local images and never fetches network URLs.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewer {
    private ImageViewer() {}

    public static class Builder {
        private final Context context;
        private final String[] urls;
        private int startPosition;
        private int style = android.R.style.Theme_Black_NoTitleBar_Fullscreen;

        public Builder(Context context, String[] urls) {
            this.context = context;
            this.urls = urls;
        }

        public Builder setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder setCustomStyle(int style) {
            this.style = style;
            return this;
        }

        public Dialog show() {
            Dialog dialog = new Dialog(context, style);
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setImageURI(urls[startPosition]);
            image.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            return dialog;
        }
    }
}
