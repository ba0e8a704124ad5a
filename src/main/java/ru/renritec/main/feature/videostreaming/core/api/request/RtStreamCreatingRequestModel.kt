/*
 * Serializable JSON body for createStream. The optional isAdult flag maps to the is_adult field
 * and defaults to null.
 */
package ru.renritec.main.feature.videostreaming.core.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RtStreamCreatingRequestModel(
    private val title: String,
    private val description: String?,
    private val category: Int,
    @SerialName("is_adult")
    private val isAdult: Boolean? = null
)
