/*
 * Declares a single back call, inherited by DebugPanelRouter and PlayerSettingsScreenRouter.
 */
package ru.renritec.common.navigation.routers

interface BackRouter {
    fun back()
}
