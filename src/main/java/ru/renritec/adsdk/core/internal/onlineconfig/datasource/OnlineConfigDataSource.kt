/*
 * Retrofit interface for the online configuration request; Retrofit generates the implementation.
 * The returned Call sends nothing until execute or enqueue is called on it.
 */
package ru.renritec.adsdk.core.internal.onlineconfig.datasource

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import ru.renritec.adsdk.core.internal.onlineconfig.datasource.model.OnlineConfigDTO
import ru.renritec.adsdk.shared.annotations.AccessOnlyFromDi

@AccessOnlyFromDi
internal interface OnlineConfigDataSource {

    /**
     * Sends GET to config relative to the base URL, e.g. config?solution=a&version=1.
     */
    @GET("config")
    fun getConfigBlocking(
        @Query("solution") solution: String,
        @Query("version") version: String,
    ): Call<OnlineConfigDTO>
}
