package ru.renritec.core.permissions

/** Asks the user for runtime permissions and reports each one's outcome. */
interface RequestPermissionLauncherDelegate {

    fun requestPermissions(
        permissions: Array<String>,
        onPermissionsRequestResult: (Map<String, PermissionRequestResult>) -> Unit,
    )

    /** Asks for one permission and reports its outcome. */
    fun requestPermission(
        permission: String,
        onPermissionRequestResult: (PermissionRequestResult) -> Unit,
    )

    /** Where a permission stands now, without asking the user. */
    fun getPermissionStatus(permission: String): PermissionStatus

    enum class PermissionStatus {
        Granted,
        Denied,
        /** Refused before: the system wants the app to explain why it needs it. */
        ShouldShowRequestRationale,
    }

    enum class PermissionRequestResult {
        Granted,
        Denied,
        /** Refused for good: only the system settings can grant it now. */
        SetupOnlyFromSettings,
    }
}
