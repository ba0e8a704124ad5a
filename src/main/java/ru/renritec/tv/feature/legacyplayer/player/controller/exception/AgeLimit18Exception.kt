package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable при ошибке с 18+
 */
class AgeLimit18Exception : Exception()
