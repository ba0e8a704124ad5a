package ru.renritec.oauth.manager

/**
 * Исключение с OAuth, неважно где случичлось, в браузере или при запросах к серверу
 */
open class OAuthException(msg: String) : Exception(msg) {
}
