package ru.renritec.tv.feature.legacyplayer.player.controller.exception

/**
 * Это исключение будет Throwable если функция видео требует наличия подписки, но ее нет
 */
class NoSubscriptionException : Exception()
