package com.misavel.prevention

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * PermissionChecker over the app's granted runtime permissions (HandlerFactory builds it); location
 * counts as held when either the fine or the coarse permission is granted. Written from its callers.
 */
class AndroidPermissionChecker(private val contextProvider: AppContext) : PermissionChecker {
    override fun hasPhoneStatePermission(): Boolean = isGranted(Manifest.permission.READ_PHONE_STATE)

    override fun hasContactsPermission(): Boolean = isGranted(Manifest.permission.READ_CONTACTS)

    override fun hasCallLogPermission(): Boolean = isGranted(Manifest.permission.READ_CALL_LOG)

    override fun hasLocationPermission(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(contextProvider.context, permission) == PackageManager.PERMISSION_GRANTED
}
