package ru.renritec.player.plugin.renritec.backgroundplayback.data

/**
 * Declared without a body, so it adds no members.
 */
internal class BackgroundPlaybackRepositoryImpl
