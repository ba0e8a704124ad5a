/*
 * Declares the donation-link HTTP calls: a GET that fetches the whitelist of suggested links, and
 * a PUT that saves a user's chosen links to their appearance profile.
 */
package ru.renritec.multiplatform.shared.profile.donations.data.api

import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.PUT
import ru.renritec.ktorfit.http.Path
import ru.renritec.multiplatform.shared.profile.donations.data.api.request.DonationsSaveBodyRequest
import ru.renritec.multiplatform.shared.profile.donations.data.api.response.SuggestionsResponse

interface DonationsApi {

    @GET("api/info/donations/whitelist")
    suspend fun getSuggestionDonationLinks(): SuggestionsResponse

    /**
     * The JSON content type matches the serialized request body; the call returns nothing, so
     * success is known only by it not throwing.
     */
    @Headers("Content-Type:application/json")
    @PUT("api/profile/userappearance/{userId}")
    suspend fun saveDonationLinks(
        @Path("userId") userId: Long,
        @Body body: DonationsSaveBodyRequest,
    )
}
