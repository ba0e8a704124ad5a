package ru.renritec.oauth.manager

import android.content.Intent

/**
 * Unlike OAuthLogoutListener, none of these methods has a default body, so every implementation
 * must override all five.
 */
interface OAuthLoginListener {
    /**
     * Стартовал этап авторизации
     * @param repo OAuthManager
     * @param event Начало этапа
     */
    fun onStart(repo: OAuthManager, event: OAuthEvent)

    /**
     * Завершился этап авторизации успехом
     * @param repo OAuthManager
     * @param event Завершение этапа
     */
    fun onSuccess(repo: OAuthManager, event: OAuthEvent)

    /**
     * Упал этап авторизации
     * @param repo OAuthManager
     * @param ex Завершение этапа с исключением
     */
    fun onFailure(repo: OAuthManager, event: OAuthEvent, ex: OAuthException)

    /**
     * common callback
     */
    fun onEvent(repo: OAuthManager, event: OAuthEvent)

    /**
     * Передача во внешний интерфейс линка openId
     */
    fun onUserAgentRequest(repo: OAuthManager, intent: Intent)
}
