/*
 * Implements LaunchListener with empty install and version-update handlers.
 */
package ru.renritec.app.manager.lauch

import android.content.Context

class LaunchEventHandler(private val context: Context) : LaunchListener {
    override fun onInstall() {
    }

    override fun onVersionUpdate() {
    }
}
