/*
 * Declares the HTTP GET that fetches an info page, with the page's path segment given by the
 * caller.
 */
package ru.renritec.dranevik.screen.terms.tv.data

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

interface UserAgreementApi {

    @GET("api/info/pages/{path}/")
    suspend fun getProgress(
        @Path(value = "path") stringQuery: String
    ): UserAgreementResponse
}
