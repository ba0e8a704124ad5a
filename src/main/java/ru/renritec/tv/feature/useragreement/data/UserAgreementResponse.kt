/*
 * Page response body; content has no default, so a reply without it fails to decode.
 */
package ru.renritec.tv.feature.useragreement.data

import kotlinx.serialization.Serializable

@Serializable
internal data class UserAgreementResponse(
    val content: String,
)
