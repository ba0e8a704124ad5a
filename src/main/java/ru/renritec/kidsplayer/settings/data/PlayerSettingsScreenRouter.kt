package ru.renritec.kidsplayer.settings.data

import ru.renritec.common.navigation.routers.BackRouter

/**
 * Adds nothing to BackRouter, so this screen can navigate only through BackRouter's members.
 */
interface PlayerSettingsScreenRouter : BackRouter
