package ru.renritec.kidsplayer.settings.data

import ru.renritec.common.navigation.routers.BackRouter

/**
 * Back goes through BackRouter; the settings' report cell opens the complaint screen (openReport, as the view model
 * calls it).
 */
interface PlayerSettingsScreenRouter : BackRouter {
    fun openReport()
}
