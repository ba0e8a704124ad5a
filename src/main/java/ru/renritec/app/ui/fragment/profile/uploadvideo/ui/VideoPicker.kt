/*
 * Builds and launches a chooser for picking a video from the apps that handle a pick from external
 * video storage. pickVideoGalleryOnly fills the companion's shared fields (gallery-only flag,
 * request code, chooser title) through pickVideo, and startChooser then builds the intent from
 * those fields, so the result depends on whichever call set them last. The chooser is started for
 * a result with the stored request code, so the picked video comes back to the calling Activity's
 * result handler.
 */
package ru.renritec.app.ui.fragment.profile.uploadvideo.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import ru.renritec.app.R

class VideoPicker {
    companion object {
        /**
         * Only the starting value of mPickerVideoRequestCode; each pickVideo call overwrites it.
         */
        private var DEFAULT_REQUEST_CODE = 345

        private var mChooserTitle: String? = null

        private var mPickerVideoRequestCode = DEFAULT_REQUEST_CODE

        private var mGalleryOnly = false

        private const val BASE_VIDEO_NAME = "i_prefix_"

        private val TAG by lazy { VideoPicker::class.java.simpleName }

        /**
         * Launches all available apps for video picking removing camera and other unwanted results
         */
        fun pickVideoGalleryOnly(context: Context, requestCode: Int): Boolean {
            val chooserTitle = context.getString(R.string.pick_video_intent_text)
            return pickVideo(context, chooserTitle, requestCode, true)
        }

        private fun pickVideo(context: Context, chooserTitle: String,
                              requestCode: Int, galleryOnly: Boolean): Boolean {
            // These fields belong to the companion and are shared by all callers; they must be set
            // before startChooser, which reads them instead of taking parameters.
            mGalleryOnly = galleryOnly
            mPickerVideoRequestCode = requestCode
            mChooserTitle = chooserTitle
            return startChooser(context)
        }

        private fun startChooser(context: Context): Boolean {
            // The !! relies on pickVideo having set the title just before this call.
            val intent = getPickerVideoIntent(context, mChooserTitle!!)
            return if (intent != null) {
                (context as Activity).startActivityForResult(intent, mPickerVideoRequestCode)
                true
            } else {
                false
            }
        }

        fun getPickerVideoIntent(context: Context, chooserTitle: String): Intent? {
            var intentList: MutableList<Intent> = ArrayList()

            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

            intentList = addIntentsToList(context, intentList, pickIntent)

            // Skipped for pickVideoGalleryOnly; otherwise the extra intents are added when the
            // manifest does not request CAMERA at all or when CAMERA has been granted.
            if (!mGalleryOnly) {
                if (!appManifestContainsPermission(context, Manifest.permission.CAMERA) || hasCameraAccess(context)) {
                    val takePhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                    takePhotoIntent.putExtra("return-data", true)
                    // The output file name comes from the request code: code 345 gives
                    // i_prefix_345 in the external cache directory, exposed through the
                    // FileProvider authority.
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                            "ru.renritec.app.provider",
                            getTemporalFile(context, mPickerVideoRequestCode.toString())))
                    intentList = addIntentsToList(context, intentList, takePhotoIntent)
                }
            }

            if (intentList.size > 0) {
                // The last collected intent becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS, so with two resolved apps the second is the target and
                // the first is added as an extra option; with none, null is returned and
                // startChooser starts nothing.
                val chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1), chooserTitle)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                return chooserIntent
            }

            return null
        }

        private fun hasCameraAccess(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        fun getTemporalFile(context: Context, payload: String): File {
            return File(context.externalCacheDir, BASE_VIDEO_NAME + payload)
        }

        private fun appManifestContainsPermission(context: Context, permission: String): Boolean {
            var manifestContainsPermission = false
            val pm = context.packageManager

            try {
                // requestedPermissions is null when the manifest requests no permissions, and a
                // package name that cannot be found is caught; both cases give false.
                val requestedPermissions = pm.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_PERMISSIONS)?.requestedPermissions

                if (requestedPermissions == null) return false
                if (requestedPermissions.isNotEmpty()) {
                    for (p in requestedPermissions) {
                        if (p == permission) {
                            manifestContainsPermission = true
                            break
                        }
                    }
                }

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return manifestContainsPermission
        }

        private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
            Log.i(TAG, "Adding intents of type: " + intent.action!!)
            // One copy of the intent is added per resolved activity, pinned to that activity's
            // package, so a package with two matching activities appears twice; the passed list is
            // changed in place and returned.
            val resInfo = context.packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                val intentForPackage = Intent(intent)
                intentForPackage.setPackage(packageName)
                list.add(intentForPackage)
                Log.i(TAG, "App package: $packageName")
            }

            return list
        }
    }
}
