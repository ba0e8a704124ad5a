/*
 * Maps a JSON reply's frame_url field into donateUrl; decoding fails when the field is missing.
 */
package ru.renritec.multiplatform.shared.donatebutton.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DonationByWalletResponse(
    @SerialName("frame_url")
    val donateUrl: String,
)
