// Written from its callers (DonationRepositoryImpl and the feature's factory, which makes it as _DonationDataSourceImpl).
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data

import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Path
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.model.response.DonationResponse

/** The donation links of an author, from the host's user appearance (as the older description's donate row asks it). */
interface DonationDataSource {
    /** Null when the request fails. */
    @GET("api/profile/userappearance/{id}")
    suspend fun getDonation(@Path("id") id: Int): DonationResponse?
}
