package ru.renritec.oauth.manager

/**
 * Основной способ авторизации не сработал, нужен запасной путь.
 */
class OAuthNeedsFallbackException(msg: String) : OAuthException(msg) {
}
