package ru.renritec.player.plugin.renritec.backgroundplayback.presentation.analytics

/**
 * Public, unlike the internal repository, and declares no members.
 */
class BackgroundPlaybackTracker
