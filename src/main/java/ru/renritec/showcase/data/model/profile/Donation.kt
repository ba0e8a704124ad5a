/*
 * Holds an optional donation link with its full and short labels, decoded from snake_case JSON
 * keys.
 */
package ru.renritec.showcase.data.model.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes; java.io.Serializable also
 * allows Java serialization.
 */
@Serializable
data class Donation(
    val url: String? = null,
    @SerialName("link_label")
    val linkLabel: String? = null,
    @SerialName("link_label_short")
    val linkLabelShort: String? = null,
) : java.io.Serializable
