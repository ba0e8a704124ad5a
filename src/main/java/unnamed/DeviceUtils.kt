// Device checks, written from its caller CoreMainFragment, which leaves live streaming out of the upload menu on a restricted device.
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

object DeviceUtils {

    /**
     * A device that cannot stream live: one without any camera, or a low-RAM device.
     */
    @JvmStatic
    fun isRestrictedDevice(context: Context): Boolean {
        val hasCamera = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return !hasCamera || activityManager?.isLowRamDevice == true
    }
}
