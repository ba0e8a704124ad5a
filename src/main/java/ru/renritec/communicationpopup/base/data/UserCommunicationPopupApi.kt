/*
 * Declares the two HTTP calls for user communication popups: a GET that fetches them from a
 * caller-supplied address with arbitrary query parameters, and a JSON POST that reports counts
 * under a target path segment.
 */
package ru.renritec.communicationpopup.base.data

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.QueryMap
import de.jensklingenberg.ktorfit.http.Url
import ru.renritec.communicationpopup.base.data.models.CommunicationCountBody
import ru.renritec.communicationpopup.base.data.models.UserCommunicationResponse

interface UserCommunicationPopupApi {

    @GET
    suspend fun getUserCommunicationPopup(
        @Url url: String,
        @QueryMap queryParameterMap: Map<String, String>,
    ): UserCommunicationResponse

    /**
     * The relative path resolves against the Ktorfit base URL, with {target} replaced by the
     * target argument.
     */
    @Headers("Content-Type:application/json")
    @POST("api/premier/app/v1/onboardings/count/{target}")
    suspend fun trackUserCommunicationCount(
        @Path target: String,
        @Body body: CommunicationCountBody,
    ): UserCommunicationResponse
}
