package app.monster.ui

import android.content.Context
import android.view.View
import app.util.DrawableFactory
import com.alrero.ddencountergenerator.R
import com.alrero.frescoimageviewer.b_2
import com.cloudinary.android.MediaManager
import com.facebook.drawee.view.SimpleDraweeView
import z6.q_2

object ImageLoader {

    fun loadImage(
            localPath: String?,
            imageName: String,
            context: Context,
            view: SimpleDraweeView,
            scaleType: q_2.b_2 = q_2.b_2.c
    ) {
        // Stays null when there is no local path, so no loading drawable is set.
        val loadingDrawable = localPath?.run {
            DrawableFactory.create(context, this)
        }

        val hierarchy = a7.b_2.u(context.resources)
                .v(scaleType)
                .D(q_2.b_2.g)
                .C(loadingDrawable)
                .a()

        view.hierarchy = hierarchy

        // With a local path, the shown URI is built through MediaManager from imageName. Without
        // one, imageName is used as the URI itself.
        if (localPath != null) {
            view.setImageURI(
                    MediaManager.c().n().e(true).d(imageName)
            )
        } else {
            view.setImageURI(imageName)
        }

        view.setOnClickListener { clickedView ->
            openImageDialog(context, localPath, imageName, clickedView)
        }
    }

    private fun openImageDialog(context: Context, localPath: String?, imageName: String, view: View) {
        // The dialog gets the same single URI that the view was given.
        val urls = arrayOf(
                if (localPath != null)
                    MediaManager.c().n().e(true).d(imageName)
                else
                    imageName
        )
        b_2.c_2(context, urls)
                .r(0)
                .q(R.style.ImageDialog)
                .s()
    }
}
