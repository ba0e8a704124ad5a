package ru.renritec.mutliplatform.shared.search.history.datasource.remote

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path

/**
 * API для взаимодействия с историей поиска
 */
internal interface SearchHistoryApi {

    /**
     * Получить список запросов истории
     */
    @GET("api/v2/search/history/")
    suspend fun getHistory(): SearchHistoryResponse

    /**
     * Удалить сам запрос из полученной истории поиска
     */
    @DELETE("api/v2/search/history/{historyItemHash}/")
    suspend fun deleteHistoryItem(
        @Path("historyItemHash") historyItemHash: String,
    )

    /**
     * Удалить всё, что связано с историей поиска _на сервере_
     */
    @POST("api/search/history/delete_all")
    suspend fun deleteAllHistory()

}
