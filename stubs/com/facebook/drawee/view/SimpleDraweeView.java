// Stand-in for the Fresco image pipeline (not run here): an ImageView that shows local images (file,
// content and resource URIs, plain paths) and the placeholder for network URLs, which it never fetches.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.appcompat.widget.AppCompatImageView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Keeps the hierarchy's scale types, placeholder and rounding; setHierarchy sets a rounded outline
 * when rounding is given, then shows the placeholder, and local loads switch to the actual-image
 * scale type.
 */
public class SimpleDraweeView extends AppCompatImageView {
    private GenericDraweeHierarchy hierarchy;

    public SimpleDraweeView(Context context) { super(context); }

    public SimpleDraweeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public GenericDraweeHierarchy getHierarchy() { return hierarchy; }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (hierarchy.getRoundingParams() != null) {
            float radius = hierarchy.getRoundingParams().getCornersRadius();
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
        showPlaceholder();
    }

    private void showPlaceholder() {
        if (hierarchy == null) {
            setImageDrawable(null);
            return;
        }
        setScaleType(hierarchy.getPlaceholderImageScaleType().toImageViewScaleType());
        setImageDrawable(hierarchy.getPlaceholderImage());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    /** Shows a local image; a network URL (or none) leaves the placeholder, since nothing is fetched. */
    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || "http".equals(scheme) || "https".equals(scheme)) {
            showPlaceholder();
            return;
        }
        if (hierarchy != null) setScaleType(hierarchy.getActualImageScaleType().toImageViewScaleType());
        super.setImageURI(scheme == null ? Uri.fromFile(new java.io.File(uri.toString())) : uri);
    }

    public void setActualImageResource(int resourceId) {
        if (hierarchy != null) setScaleType(hierarchy.getActualImageScaleType().toImageViewScaleType());
        setImageResource(resourceId);
    }
}
