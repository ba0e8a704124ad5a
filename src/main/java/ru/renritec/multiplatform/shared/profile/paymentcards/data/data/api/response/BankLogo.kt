/*
 * Holds a bank logo's url, mime type, width and height, decoded with kotlinx.serialization;
 * missing fields become null.
 */
package ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response

import kotlinx.serialization.Serializable

@Serializable
public data class BankLogo(
    public val url: String? = null,
    public val mime: String? = null,
    public val width: Int? = null,
    public val height: Int? = null,
)
