/*
 * Holds a card type logo's url, mime type and pixel size; any missing field decodes as null.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

@Serializable
public data class CardTypeLogo(
    public val url: String? = null,
    public val mime: String? = null,
    public val width: Int? = null,
    public val height: Int? = null,
)
