package ru.renritec.player.plugin.renritec.playeroldananytics.playvideo

/**
 * The old analytics' end-of-video tracker as the old analytics plugin names it (it builds one per
 * client plugin; no caller calls a member of it yet).
 */
interface PlayerEndVideoAnalyticsTracker
