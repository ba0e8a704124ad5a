/*
 * Serializable response body holding the agreement content as a single string.
 */
package ru.renritec.dranevik.screen.terms.tv.data

import kotlinx.serialization.Serializable

@Serializable
data class UserAgreementResponse(
    val content: String,
)
