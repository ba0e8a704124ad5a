package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Checks one runtime permission of the app. */
class RuntimePermissionChecker(private val context: Context, private val permission: String) : PermissionChecker {
    override fun hasPermission(): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
