package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable если с ошибкой эфира пользователь-стример
 */
class VideoLoadingBlockUserStreamException : Exception()
