package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable для кастомных ошибок
 */
class VideoLoadingCustomException : Exception()
