/*
 * Runs the success callback if authorized; otherwise runs the cancel callback, which does nothing
 * by default.
 */
@file:JvmName("TvAuthRouterKt")

package ru.renritec.app.ui

inline fun TvAuthRouter.AuthResult.onAuthResult(
    onAuthSuccess: () -> Unit,
    onAuthCancel: () -> Unit = {},
) {
    if (isAuthorized) {
        onAuthSuccess()
    } else {
        onAuthCancel()
    }
}
