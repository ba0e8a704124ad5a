/*
 * Request body for saving donation links; each link sits in its own object under donations.
 */
package ru.renritec.multiplatform.shared.profile.donations.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class DonationsSaveBodyRequest(
    val donations: List<Url>,
) {

    @Serializable
    data class Url(
        val url: String,
    )
}
