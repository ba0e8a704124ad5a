/*
 * Declares calls for the main tab, the safe mode exit screen and its two close variants.
 */
package ru.renritec.common.navigation.routers

interface SafeModeRouter {
    fun toMainTab()

    fun closeSafeModeExitScreen()

    fun closeSafeModeExitScreenAfterLogout()

    fun toSafeModeExitScreen(isNeedLogout: Boolean)
}
