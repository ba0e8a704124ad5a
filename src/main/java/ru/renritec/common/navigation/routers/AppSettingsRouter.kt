/*
 * Declares one parameterless navigation call to the app settings screen.
 */
package ru.renritec.common.navigation.routers

interface AppSettingsRouter {
    fun toAppSettings()
}
