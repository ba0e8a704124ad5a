/*
 * Ktorfit GET endpoint: the argument fills the {path} segment, and the response body is decoded
 * into UserAgreementResponse.
 */
package ru.dranevik.screen.terms.tv.data

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

interface UserAgreementApi {

    @GET("api/info/pages/{path}/")
    suspend fun getProgress(@Path("path") stringQuery: String): UserAgreementResponse
}
