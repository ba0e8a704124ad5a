/*
 * Carries three optional link strings read from snake_case JSON keys, and each is null when its
 * key is absent.
 */
package ru.renritec.multiplatform.shared.wallet.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Links(
    @SerialName("rkn_form")
    val rknForm: String? = null,
    @SerialName("rkn_faq")
    val rknFaq: String? = null,
    @SerialName("wallet_link")
    val walletLink: String? = null
)
