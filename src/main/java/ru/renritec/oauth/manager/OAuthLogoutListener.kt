package ru.renritec.oauth.manager

/**
 * Every callback has an empty default body, so implementers override only what they need.
 */
interface OAuthLogoutListener {
    /**
     * Стартовал этап авторизации
     * @param repo OAuthManager
     * @param event Начало этапа
     */
    fun onStart(repo: OAuthManager, event: OAuthEvent) {
        // empty
    }

    /**
     * Завершился этап авторизации успехом
     * @param repo OAuthManager
     * @param event Завершение этапа
     */
    fun onSuccess(repo: OAuthManager, event: OAuthEvent) {
        // empty
    }

    /**
     * Упал этап авторизации
     * @param repo OAuthManager
     * @param ex Завершение этапа с исключением
     */
    fun onFailure(repo: OAuthManager, event: OAuthEvent, ex: OAuthException) {
        // empty
    }
}
