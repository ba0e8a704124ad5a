package com.misavel.prevention

/**
 * Tells which of the permissions the SDK's records report the app holds, read at each call.
 * Written from its callers.
 */
interface PermissionChecker {
    fun hasPhoneStatePermission(): Boolean

    fun hasContactsPermission(): Boolean

    fun hasCallLogPermission(): Boolean

    fun hasLocationPermission(): Boolean
}
