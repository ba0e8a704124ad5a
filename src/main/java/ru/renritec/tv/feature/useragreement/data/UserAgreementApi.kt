/*
 * Declares the Ktorfit GET call that loads an info page; the string argument fills the {path}
 * segment.
 */
package ru.renritec.tv.feature.useragreement.data

import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Path

@Suppress("KtorfitMethodReturnTypeInspection")
internal interface UserAgreementApi {
    @GET("/api/info/pages/{path}/")
    suspend fun getProgress(@Path("path") stringQuery: String): UserAgreementResponse
}
