package ru.renritec.core.permissions

/** Asks the user for runtime permissions and reports each one's outcome. */
interface RequestPermissionLauncherDelegate {

    fun requestPermissions(
        permissions: Array<String>,
        onPermissionsRequestResult: (Map<String, PermissionRequestResult>) -> Unit,
    )

    enum class PermissionRequestResult {
        Granted,
        Denied,
        /** Refused for good: only the system settings can grant it now. */
        SetupOnlyFromSettings,
    }
}
