package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable при неизвестной ошибке
 */
class UnknownNetworkException : Exception()
