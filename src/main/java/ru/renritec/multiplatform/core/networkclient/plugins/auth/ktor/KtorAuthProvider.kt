package ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor

import io.ktor.client.request.HttpRequestBuilder

/**
 * Источник авторизации. Добавляет заголовки, хранилище токенов и другую информацию, необходимую для авторизации
 */
public interface KtorAuthProvider {
    /** Проверить применим ли для запроса (например, некоторые запросы могут иметь специальную авторизацию) */
    public fun isApplicable(requestBuilder: HttpRequestBuilder): Boolean

    /** Добавить необходимые заголовки в запрос, если это необходимо */
    public suspend fun addRequestHeaders(requestBuilder: HttpRequestBuilder)

    /** Получить токен, чтобы его обновить */
    public fun getJwtTokenFromHeader(requestBuilder: HttpRequestBuilder): String?

    /** Обновить токен для последующих запросов */
    public suspend fun refreshToken(jwtTokenFromHeader: String?): Boolean

    /** Проверить есть ли токен в сохранённый */
    public suspend fun getAuthToken(): String?
}
