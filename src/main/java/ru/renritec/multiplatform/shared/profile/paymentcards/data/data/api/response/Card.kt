/*
 * Carries decoded card fields, each a nullable string that is null when absent from the input.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

/**
 * Expiry month and year stay unchecked strings, so no range check happens here.
 */
@Serializable
public data class Card(
    public val first6: String? = null,
    public val last4: String? = null,
    public val expiryYear: String? = null,
    public val expiryMonth: String? = null,
    public val cardType: String? = null,
)
