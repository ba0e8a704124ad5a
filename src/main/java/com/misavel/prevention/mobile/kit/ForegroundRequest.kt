/*
 * Functional callback for bringing the app to the foreground, returning a Boolean.
 */
package com.misavel.prevention.mobile.kit

fun interface ForegroundRequest {
    fun moveAppToForeground(): Boolean
}
