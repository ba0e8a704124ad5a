/*
 * Asks the user for a list of Android runtime permissions on behalf of an AppCompatActivity. The
 * list starts from API-level defaults set in init, and callers can extend it with addPermissions.
 * requestPermissions then takes one of three paths: it logs that everything is granted, shows a
 * rationale dialog for the first permission that needs one, or launches one system request for the
 * whole list. Results only reach the log, and each instance requests at most once.
 */
package ru.ralveto.sdk.datalayer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ru.ralveto.sdk.R
import ru.ralveto.sdk.log.GidLogger

class GidPermissionManager(private val activity: AppCompatActivity) {

  private val permissions = mutableListOf<String>()

  private var permissionsWasRequested = false

  /**
   * Created as a property initializer, so the manager must be built before the activity reaches
   * STARTED, or registerForActivityResult throws.
   */
  private val requestPermissionLauncher =
    activity.registerForActivityResult(
      ActivityResultContracts.RequestPermission()
    ) { isGranted ->
      GidLogger.d("Permission is granted: $isGranted")
    }

  private val requestMultiplyPermissionsLauncher =
    activity.registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
      permissions.keys.forEach {
        val granted = permissions[it] ?: false
        GidLogger.d("Permission $it is granted: $granted")
      }
    }

  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      permissions.add(Manifest.permission.QUERY_ALL_PACKAGES)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
      permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
  }

  private fun checkPermissions(): Boolean {
    // An empty list counts as all granted.
    return permissions.all {
      ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
  }

  private fun getPermissionDialogMessage(permission: String): Int {
    return if(permission == Manifest.permission.GET_ACCOUNTS)
      R.string.permission_alert_account_text
    else
      R.string.permission_alert_text
  }

  /**
   * Returns true after showing a dialog for the first permission that needs a rationale. Its
   * positive button requests that one permission alone, so the rest stay unrequested in this pass.
   */
  private fun requestPermissionsRationale(): Boolean {
    permissions.forEach {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
        AlertDialog.Builder(activity)
          .setMessage(getPermissionDialogMessage(it))
          .setPositiveButton(R.string.permission_alert_positive_button) { _, _ ->
            requestPermissionLauncher.launch(it)
          }
          .setNegativeButton(R.string.permission_alert_negative_button) { dialog, _ -> dialog.cancel() }
          .create()
          .show()
        return true
      }
    }
    return false
  }

  private fun shouldRequestPermissions() =
    !permissionsWasRequested

  /**
   * Skips names already listed, so repeated calls add no duplicates; it must run before
   * requestPermissions, which acts only once.
   */
  fun addPermissions(requiredPermissions: List<String>) {
    requiredPermissions.forEach {
      if (!permissions.contains(it)) {
        permissions.add(it)
      }
    }
  }

  fun requestPermissions() {
    if (!shouldRequestPermissions()) return
    if (checkPermissions()) {
      GidLogger.d("All required permissions granted")
    } else {
      if (!requestPermissionsRationale()) {
        requestMultiplyPermissionsLauncher.launch(permissions.toTypedArray())
      } else {
        GidLogger.d("All required permissions granted")
      }
    }
    // Set on every path past the guard, so later calls return at once even when the user dismissed
    // the dialog.
    permissionsWasRequested = true
  }
}
