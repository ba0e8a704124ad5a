package unnamed

/** Answers whether the permission that background services need is granted. */
interface PermissionChecker {
    fun hasPermission(): Boolean
}
