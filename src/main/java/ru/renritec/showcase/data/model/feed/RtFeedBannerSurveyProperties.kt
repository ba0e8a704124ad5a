/*
 * Holds a survey banner's question text, null when the JSON omits it.
 */
package ru.renritec.showcase.data.model.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtFeedBannerSurveyProperties(
    @SerialName("question")
    val question: String? = null
) : java.io.Serializable
