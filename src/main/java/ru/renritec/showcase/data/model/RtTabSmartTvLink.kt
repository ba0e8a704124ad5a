/*
 * Carries one optional URL read from the url key, also Java-serializable.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RtTabSmartTvLink(
    @SerialName("url") val url: String? = null
): java.io.Serializable
