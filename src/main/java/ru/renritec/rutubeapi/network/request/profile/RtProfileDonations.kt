/*
 * Serializable value for one donation link: its URL and its full and short labels, each optional.
 */
package ru.renritec.rutubeapi.network.request.profile

import java.io.Serializable

data class RtProfileDonations(
    val url: String? = null,
    val link_label: String? = null,
    val link_label_short: String? = null,
) : Serializable
