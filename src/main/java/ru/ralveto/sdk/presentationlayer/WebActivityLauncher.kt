/*
 * Every call to launchWebActivity throws AuthTabUnsupportedException, whatever the deeplink and
 * flags.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import unnamed.AuthTabUnsupportedException

class WebActivityLauncher(context: Context) {
    fun launchWebActivity(
        deeplink: String,
        gidFlags: Int = 0
    ) {
        throw AuthTabUnsupportedException("AuthTab is not supported in current version")
    }
}
