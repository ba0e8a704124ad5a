package ru.renritec.player.plugin.renritec.backgroundplayback.ui.disabled

/**
 * Has no members or constructor parameters.
 */
class BackgroundPlaybackDisabledInfoNotifier
