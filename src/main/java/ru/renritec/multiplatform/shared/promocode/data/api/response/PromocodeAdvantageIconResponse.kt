/*
 * Decoded advantage icon: a required sort number plus a nullable header and image URL.
 */
package ru.renritec.multiplatform.shared.promocode.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PromocodeAdvantageIconResponse(
    val sort: Int,
    val header: String?,
    val imageUrl: String?,
)
