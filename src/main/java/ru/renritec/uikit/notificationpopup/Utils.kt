/*
 * Unwraps a context's ContextWrapper chain to its Activity and exposes that Activity's decor view.
 */
package ru.renritec.uikit.notificationpopup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

internal fun Context.getActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        // Stops with null when the chain reaches a context that is not a wrapper.
        context = context.baseContext
    }
    return null
}

internal fun Context.getView() = getActivity()?.window?.decorView
