/*
 * Keeps a state flow that tells whether the camera and microphone permissions are both granted.
 * The flow starts from a live check and is set again from the result of the system dialog that
 * requestPermissions launches. updatePermissionsInfo also refreshes it. On Android 13 and later
 * notifications are requested too, but they never affect the flag.
 */
package ru.renritec.app.ui.fragment.streaming.debug.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow

class DebugStreamingPermissionDelegate(
    private val fragment: Fragment,
) {
    // Необходимые разрешения
    private val requestedPermissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
    // Обязательные разрешения
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    // Текущее состояние разрешений
    val allPermissionGranted by lazy(LazyThreadSafetyMode.NONE) { MutableStateFlow(isAllPermissionGranted) }

    /**
     * Permissions outside requiredPermissions count as granted, so a result with CAMERA and
     * RECORD_AUDIO granted and POST_NOTIFICATIONS denied still sets true.
     */
    private val activityResultLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        allPermissionGranted.value = result.all { (permission, isGranted) ->
            if (permission in requiredPermissions) isGranted else true
        }
    }

    /**
     * This is a getter, so each read checks the current grants again; requireContext throws if the
     * fragment is not attached.
     */
    private val isAllPermissionGranted: Boolean get() = requiredPermissions
        .all { perm ->
            ContextCompat.checkSelfPermission(fragment.requireContext().applicationContext, perm) == PackageManager.PERMISSION_GRANTED
        }

    fun requestPermissions() {
        activityResultLauncher.launch(requestedPermissions)
    }

    fun updatePermissionsInfo() {
        allPermissionGranted.value = isAllPermissionGranted
    }
}
