/*
 * Requests runtime permissions for a fragment through one multiple-permissions launcher registered
 * when the delegate is built. Each request first sorts the permissions by their current status,
 * and only those still plainly denied are sent to the system dialog. The results known up front
 * and the caller's callback wait in fields until the launcher's observer merges them with the
 * dialog outcome, calls back once and clears both. On HarmonyOS a denial from the dialog is mapped
 * through a flag kept in settings for each permission.
 */
package ru.renritec.core.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.russhwolf.settings.boolean
import org.koin.java.KoinJavaComponent
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionRequestResult
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionStatus
import ru.renritec.core.utils.isHarmonyOS
import ru.renritec.mutliplatform.core.localstorage.preferences.DataStoreSettings
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

/**
 * The launcher is registered in a property initializer, so the delegate must be built early in the
 * fragment's lifecycle, while registration is still allowed.
 */
internal class FragmentRequestPermissionLauncherDelegate(
    private val fragment: Fragment,
) : RequestPermissionLauncherDelegate {
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            callback = ActivityResultObserver(),
        )

    /**
     * Only one pending callback is held; a second request launched before the first returns
     * replaces it.
     */
    private var onPermissionRequestResult: ((Map<String, PermissionRequestResult>) -> Unit)? = null

    private var processedPermissions: Map<String, PermissionRequestResult> = emptyMap()

    private val settingsProvider by KoinJavaComponent.inject<SettingsProvider>(SettingsProvider::class.java)

    /**
     * This initializer reads settingsProvider at construction, so the injected provider is
     * resolved right away rather than on first use.
     */
    private val harmonyRationaleStorage: DataStoreSettings =
        settingsProvider.getSettings(HARMONY_OS_RATIONALE_WORKAROUND_STORAGE, false)

    override fun requestPermissions(
        permissions: Array<String>,
        onPermissionsRequestResult: (Map<String, PermissionRequestResult>) -> Unit,
    ) {
        // Below CREATED the call returns without ever invoking the callback.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        // For example, CAMERA granted and LOCATION denied give {CAMERA: Granted, LOCATION:
        // Denied}; a rationale status is reported as SetupOnlyFromSettings.
        val preRequestResult = permissions
            .associateWith { getPermissionStatus(it) }
            .map {
                when (it.value) {
                    PermissionStatus.Granted -> it.key to
                            PermissionRequestResult.Granted
                    PermissionStatus.ShouldShowRequestRationale -> it.key to
                            PermissionRequestResult.SetupOnlyFromSettings
                    PermissionStatus.Denied -> it.key to
                            PermissionRequestResult.Denied
                }
            }.toMap()
        val permissionsDenied = preRequestResult.filter { it.value == PermissionRequestResult.Denied }
        // With nothing left to ask, the callback runs synchronously and no dialog is shown.
        if (permissionsDenied.isEmpty()) {
            onPermissionsRequestResult(preRequestResult)
        } else {
            // In the example only LOCATION is launched, and CAMERA's Granted is kept here for the
            // merge.
            processedPermissions = preRequestResult.filter { it.value != PermissionRequestResult.Denied }
            this.onPermissionRequestResult = onPermissionsRequestResult
            requestPermissionLauncher.launch(permissionsDenied.keys.toTypedArray())
        }
    }

    override fun requestPermission(
        permission: String,
        onPermissionRequestResult: (PermissionRequestResult) -> Unit,
    ) {
        // If the merged map lacks the permission, Denied is reported.
        requestPermissions(arrayOf(permission)) { result ->
            val currentPermissionResult =
                result.getOrDefault(permission, PermissionRequestResult.Denied)
            onPermissionRequestResult(currentPermissionResult)
        }
    }

    override fun getPermissionStatus(permission: String): PermissionStatus {
        return when {
            // The rationale flag is consulted only when the permission is not granted.
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED -> PermissionStatus.Granted
            fragment.shouldShowRequestPermissionRationale(permission) ->
                PermissionStatus.ShouldShowRequestRationale
            else -> PermissionStatus.Denied
        }
    }

    private inner class ActivityResultObserver : ActivityResultCallback<Map<String, Boolean>> {
        override fun onActivityResult(result: Map<String, Boolean>) {
            val permissionRequestResult = result.map {
                it.key to if (it.value) {
                    PermissionRequestResult.Granted
                } else if (isHarmonyOS()) {
                    resolveHarmonyPermissionDeniedStatus(it.key)
                } else {
                    PermissionRequestResult.Denied
                }
            }
            // The saved map holds no Denied entries, so its keys do not overlap the launched ones;
            // with no pending callback the result is dropped.
            onPermissionRequestResult?.invoke(permissionRequestResult.toMap() + processedPermissions)
            onPermissionRequestResult = null
            processedPermissions = emptyMap()
        }
    }

    /**
     * На HarmonyOS первый отказ в разрешении считается [PermissionRequestResult.Denied],
     * а каждый следующий — [PermissionRequestResult.SetupOnlyFromSettings].
     * Флаг первого отказа сохраняется в настройках для каждого разрешения.
     */
    private fun resolveHarmonyPermissionDeniedStatus(permission: String): PermissionRequestResult {
        // This delegated local reads and writes the flag in storage under the permission's name.
        var isRationaleStatus by harmonyRationaleStorage.boolean(permission, false)
        return if (isRationaleStatus) {
            PermissionRequestResult.SetupOnlyFromSettings
        } else {
            isRationaleStatus = true
            PermissionRequestResult.Denied
        }
    }

    private companion object {
        /**
         * Name of the settings store that holds the HarmonyOS first-denial flags.
         */
        private const val HARMONY_OS_RATIONALE_WORKAROUND_STORAGE =
            "HARMONY_OS_RATIONALE_WORKAROUND_STORAGE"
    }
}
