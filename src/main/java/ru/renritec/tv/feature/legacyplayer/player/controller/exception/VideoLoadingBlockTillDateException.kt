package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable при когда расписаниe видео уже закончилось
 */
class VideoLoadingBlockTillDateException : Exception()
