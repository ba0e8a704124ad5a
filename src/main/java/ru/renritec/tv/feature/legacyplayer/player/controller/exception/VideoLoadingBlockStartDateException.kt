package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable при расписании видео ещё не началось
 */
class VideoLoadingBlockStartDateException : Exception()
