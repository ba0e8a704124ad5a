package ru.renritec.app.ui.fragment.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log

import androidx.fragment.app.Fragment

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import ru.renritec.app.R

/**
 * Helper class to pick images and save bitmaps to the external cache directory.
 */
class ImagePicker {

    /**
     * The settings below sit in the companion object, so every caller shares them and they keep
     * their values until the next pickImage call.
     */
    companion object {
        private val TAG by lazy { ImagePicker::class.java.simpleName }
        private const val BASE_IMAGE_NAME = "i_prefix_"

        private var DEFAULT_REQUEST_CODE = 234
        private var mPickImageRequestCode = DEFAULT_REQUEST_CODE

        private var mGalleryOnly: Boolean = false
        private var mChooserTitle: String? = null


        /**
         * Adds one copy of the intent for each activity that resolves it, pinned to that package
         * with setPackage, and returns the same list it was given. An intent that no activity
         * resolves adds nothing.
         */
        private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
            // The !! throws if the intent has no action; both callers set ACTION_PICK.
            Log.i(TAG, "Adding intents of type: " + intent.action!!)
            val resInfo = context.packageManager.queryIntentActivities(intent, 0)

            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                val targetedIntent = Intent(intent)
                targetedIntent.setPackage(packageName)
                list.add(targetedIntent)
                Log.i(TAG, "App package: " + packageName)
            }
            return list
        }

        /**
         * Returns true only if this app's manifest requests the permission. It returns false for
         * an empty or absent list and when package lookup fails.
         */
        private fun appManifestContainsPermission(context: Context, permission: String): Boolean {
            val pm = context.packageManager
            try {
                val requestedPermissions = pm.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS
                )?.requestedPermissions
                        ?: return false

                if (requestedPermissions.isNotEmpty()) {
                    val requestedPermissionsList = requestedPermissions.asList()
                    return requestedPermissionsList.contains(permission)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return false
        }

        fun getPickImageIntent(context: Context, chooserTitle: String): Intent? {
            var intent: Intent

            var intentList: MutableList<Intent> = ArrayList()

            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intentList = addIntentsToList(context, intentList, intent)

            // The second intent is left out when galleryOnly is set. If the manifest declares
            // CAMERA, the permission must also be granted; if it does not declare CAMERA, no grant
            // is checked.
            if (!mGalleryOnly &&
                (!appManifestContainsPermission(context, Manifest.permission.CAMERA) ||
                        hasCameraAccess(context))) {
                // The output file is named after the request code, so code 234 gives
                // "i_prefix_234" in the external cache directory.
                val outputFileUri = FileProvider.getUriForFile(
                    context,
                    "ru.renritec.app.provider",
                    getTemporalFile(context, mPickImageRequestCode.toString())
                )
                intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                intent.putExtra("return-data", true)
                intentList = addIntentsToList(context, intentList, intent)
            }

            // The last intent becomes the chooser target and the rest go in EXTRA_INITIAL_INTENTS,
            // so each one shows once. With 3 intents, the third is the target and the first two
            // are the initial intents.
            if (intentList.size > 0) {
                intent = Intent.createChooser(
                    intentList.removeAt(intentList.size - 1),
                    chooserTitle
                )!!
                intent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toTypedArray<Parcelable>()
                )
                return intent
            }

            return null
        }

        /**
         * Only builds the path "i_prefix_" + payload under externalCacheDir; the file itself is
         * not created here.
         */
        fun getTemporalFile(context: Context, payload: String): File {
            val f = File(context.externalCacheDir, BASE_IMAGE_NAME + payload)
            return f
        }

        /**
         * Check whether the camera permission is granted.
         *
         * @param context used to access Android APIs, like content resolve, it is your activity/fragment/widget.
         */
        private fun hasCameraAccess(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Start activity chooser to pick an image.
         *
         * @param fragment     fragment that starts the chooser and receives the result
         * @param chooserTitle the title to use for the chooser UI
         * @param requestCode  request code to pass to startActivityForResult
         * @param galleryOnly  whether only the gallery intents are offered
         */
        fun pickImage(fragment: Fragment, chooserTitle: String, requestCode: Int, galleryOnly: Boolean) {
            // These must be stored before startChooser, which reads them rather than taking
            // parameters.
            mGalleryOnly = galleryOnly
            mPickImageRequestCode = requestCode
            mChooserTitle = chooserTitle
            startChooser(fragment)
        }

        /**
         * Start gallery activity to pick an image.
         *
         * @param fragment    fragment that starts the chooser and receives the result
         * @param requestCode request code to pass to startActivityForResult
         */
        fun pickImageGalleryOnly(fragment: Fragment, requestCode: Int) {
            val title = fragment.getString(R.string.pick_image_intent_text)
            pickImage(fragment, title, requestCode, true)
        }


        /**
         * Starts the chooser built from the stored settings.
         *
         * @param fragmentContext fragment that starts the chooser and receives the result
         */
        private fun startChooser(fragmentContext: Fragment) {
            // Throws if the fragment is not attached to a context.
            val pickImageIntent = getPickImageIntent(fragmentContext.context!!, mChooserTitle!!)
            if (pickImageIntent != null) {
                fragmentContext.startActivityForResult(pickImageIntent, mPickImageRequestCode)
            } else {
                // No app can pick an image: report result code 1 straight to the fragment
                fragmentContext.onActivityResult(mPickImageRequestCode, 1, null)
            }
        }

        /**
         * Writes the bitmap as JPEG at quality 80 to "i_prefix_<suffix>.jpeg", deleting any older
         * file first. The bitmap is recycled in every case, so the caller must not use it
         * afterwards. The path is returned even when writing failed.
         */
        fun savePicture(context: Context, bitmap: Bitmap, imageSuffix: String): String {
            val imageFile = getTemporalFile(context, "$imageSuffix.jpeg")
            if (imageFile.exists()) {
                imageFile.delete()
            }
            var fOut: FileOutputStream? = null
            try {
                fOut = FileOutputStream(imageFile.path)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                try {
                    fOut?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return imageFile.absolutePath
        }

    }
}
