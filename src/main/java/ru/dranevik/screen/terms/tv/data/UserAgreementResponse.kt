/*
 * Serializable response body that carries the page text in content.
 */
package ru.dranevik.screen.terms.tv.data

import kotlinx.serialization.Serializable

@Serializable
data class UserAgreementResponse(
    val content: String
)
