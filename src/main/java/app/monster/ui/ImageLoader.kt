/*
 * Loads a monster image into a Fresco drawee view and makes a tap open it full screen in a viewer.
 * When a local path is given, a drawable built from that path is the placeholder and the image
 * comes from a secure Cloudinary URL generated from the image name. Otherwise the name itself is
 * the URI and no placeholder is set. The view and the dialog choose the URL the same way.
 */
package app.monster.ui

import android.content.Context
import android.view.View
import app.util.DrawableFactory
import com.alrero.ddencountergenerator.R
import com.stfalcon.frescoimageviewer.ImageViewer
import com.cloudinary.android.MediaManager
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

object ImageLoader {

    fun loadImage(
            localPath: String?,
            imageName: String,
            context: Context,
            view: SimpleDraweeView,
            scaleType: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP
    ) {
        val loadingDrawable = localPath?.run {
            DrawableFactory.getTypeDrawable(context, this)
        }

        // A new hierarchy is built on every call, so a reused view does not keep an earlier
        // placeholder or scale type.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
                .setActualImageScaleType(scaleType)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .setPlaceholderImage(loadingDrawable)
                .build()

        view.hierarchy = hierarchy

        // This must match the URL choice in openImageDialog, or the dialog would show a different
        // image from the row.
        if (localPath != null) {
            view.setImageURI(
                    MediaManager.get().url().secure(true).generate(imageName)
            )
        } else {
            view.setImageURI(imageName)
        }

        view.setOnClickListener { clickedView ->
            openImageDialog(context, localPath, imageName, clickedView)
        }
    }

    private fun openImageDialog(context: Context, localPath: String?, imageName: String, view: View) {
        val urls = arrayOf(
                if (localPath != null)
                    MediaManager.get().url().secure(true).generate(imageName)
                else
                    imageName
        )
        ImageViewer.Builder(context, urls)
                .setStartPosition(0)
                .setCustomStyle(R.style.ImageDialog)
                .show()
    }
}
