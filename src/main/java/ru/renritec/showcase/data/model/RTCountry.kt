/*
 * Country record read from JSON keys two_letter and name, both optional and defaulting to null;
 * also java.io.Serializable.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RTCountry(
    @SerialName("two_letter")
    val twoLetter: String? = null,
    @SerialName("name")
    val name: String? = null,
) : java.io.Serializable
