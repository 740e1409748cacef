/*
 * Converts images between files and Base64 text, and builds an image picker that offers gallery
 * apps and camera apps. encodeImageToBase64 decodes a file into a bitmap and re-encodes it as
 * JPEG. saveBase64Image reverses this, writing a PNG under a random UUID name and returning its
 * file: URI. launchImagePicker starts the chooser built by createPickerChooser and returns the
 * temp file URI the camera writes into, so the caller can read the photo once the result arrives.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Base64
import android.content.pm.ResolveInfo
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ImageUtils {
    companion object ImageHelper {
        /**
         * Encodes the image at the given path to a Base64 string
         */
        fun encodeImageToBase64(imagePath: String): String? {
            // A blank path returns null without touching storage.
            if (imagePath.isBlank()) return null

            val outputStream = ByteArrayOutputStream()
            // The second attempt strips the scheme, so "file:/storage/a.jpg" is decoded as
            // "/storage/a.jpg". The method returns null if neither attempt decodes.
            val bitmap = BitmapFactory.decodeFile(imagePath)
                ?: BitmapFactory.decodeFile(imagePath.replace("file:", "", false))
                    ?: return null
            // JPEG drops any transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            // DEFAULT wraps lines in the output. saveBase64Image decodes with the same flag.
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        /**
         * Saves the given Base64 image string as a PNG file and returns the file's URI.
         */
        @Throws(IOException::class)
        fun saveBase64Image(context: Context, imageString: String) : String {
            val modelImageBinary = Base64.decode(imageString, Base64.DEFAULT)
            val modelImage = BitmapFactory.decodeByteArray(modelImageBinary, 0, modelImageBinary.size)
            val file = AppPreferences(context).getDocumentsFile(UUID.randomUUID().toString(), context)
            FileOutputStream(file).use { modelImage.compress(Bitmap.CompressFormat.PNG, 100, it) }

            // File.toURI yields a "file:/..." string, which encodeImageToBase64 can read back
            // through its scheme-stripping retry.
            return file.toURI().toString()
        }

        fun launchImagePicker(fragment: Fragment): Uri? {
            val (chooserIntent, optionalOutputURI) = createPickerChooser(fragment)
            chooserIntent?.let {
                // The result comes back to the fragment's onActivityResult under this request
                // code.
                fragment.startActivityForResult(it, 20)
            }

            // The URI is returned even when no chooser could be built.
            return optionalOutputURI
        }

        fun createPickerChooser(fragment: Fragment): Pair<Intent?, Uri?> {
            val intentList: ArrayList<Intent> = ArrayList()
            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply { type = "image/*" }

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra("return-data", true) }
            // The temp file is created whether or not a camera is picked. If the context is null,
            // the directory argument is null and the system temp directory is used.
            val imageFile = File.createTempFile("prefix", "extension", fragment.context?.cacheDir)
            val imageUri = Uri.parse(imageFile.toURI().toString())

            fragment.context?.let {
                // The camera gets a content URI. getUriForFile throws unless a FileProvider is
                // declared with this authority.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(it,
                    it.applicationContext.packageName + ".provider", imageFile))
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Each resolving app gets its own intent: gallery apps first, camera apps last.
                intentList.addPackageIntents(fragment, pickIntent)
                intentList.addPackageIntents(fragment, cameraIntent)
            }

            // The last intent becomes the chooser's main entry, and the rest go in
            // EXTRA_INITIAL_INTENTS so all appear together. With no matches, the chooser is null.
            return Pair(if (intentList.size > 0) {
                Intent.createChooser(intentList.removeAt(intentList.size - 1), "Pick an image").apply {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
                }
            } else null, imageUri)
        }

        private fun ArrayList<Intent>.addPackageIntents(fragment: Fragment, intent: Intent) : ArrayList<Intent> {
            val packageInfoList: List<ResolveInfo>? = fragment.context?.packageManager?.queryIntentActivities(intent, 0)
            packageInfoList?.forEach { packageInfo ->
                val packageName: String = packageInfo.activityInfo.packageName
                // The copy keeps the action, type, extras and flags. Setting the package pins it
                // to that app.
                val newIntent = Intent(intent)
                newIntent.`package` = packageName
                add(newIntent)
            }

            return this
        }
    }
}
