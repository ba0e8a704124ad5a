package ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.model.OnlineConfigResponse

/** Интерфейс для получения онлайн-конфигурации SDK. */
interface OnlineConfigDataSource {
    /**
     * Получение онлайн-конфигурации для указанного решения и версии.
     *
     * @param solution Код решения.
     * @param version Версия SDK.
     * @return [Response] с телом типа [OnlineConfigResponse], содержащим данные конфигурации или информацию об ошибке.
     */
    @GET("config")
    suspend fun getConfig(
        @Query("solution") solution: String,
        @Query("version") version: String,
    ): Response<OnlineConfigResponse>
}
