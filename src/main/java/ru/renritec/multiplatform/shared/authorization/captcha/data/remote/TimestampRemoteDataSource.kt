package ru.renritec.multiplatform.shared.authorization.captcha.data.remote

import de.jensklingenberg.ktorfit.http.GET

/**
 * Интерфейс для получения таймстампа с сервера
 */
interface TimestampRemoteDataSource {

    /**
     * Получает таймстамп с сервера
     *
     * @return TimestampResponse с таймстампом
     */
    @GET("multipass/api/v3/accounts/timestamp")
    suspend fun getTimestamp(): TimestampResponse
}
