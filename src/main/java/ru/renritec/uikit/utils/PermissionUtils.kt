/*
 * Remembers the runtime state of one permission and, on each recomposition, renders one of three
 * callbacks chosen by its current status.
 */
package ru.renritec.uikit.utils

import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@Composable
@ExperimentalPermissionsApi
fun RequiredPermission(
    permission: String,
    onPermissionGranted: @Composable (permissionState: PermissionState) -> Unit,
    onPermissionDenied: @Composable (permissionState: PermissionState) -> Unit,
    onPermissionPermanentlyDenied: @Composable (permissionState: PermissionState) -> Unit,
) {
    val permissionState = rememberPermissionState(permission)

    val status = permissionState.status
    if (status == PermissionStatus.Granted) {
        onPermissionGranted(permissionState)
    } else if (status is PermissionStatus.Denied) {
        // A denied status with rationale requested runs the permanently-denied callback. Otherwise
        // the denied callback runs, which also covers a permission not yet requested, since
        // Android reports no rationale before the first request.
        if (status.shouldShowRationale) {
            onPermissionPermanentlyDenied(permissionState)
        } else {
            onPermissionDenied(permissionState)
        }
    }
}
