/*
 * Callbacks for two launch events: app install and version update.
 */
package ru.renritec.app.manager.lauch

interface LaunchListener {
    fun onInstall()
    fun onVersionUpdate()
}
