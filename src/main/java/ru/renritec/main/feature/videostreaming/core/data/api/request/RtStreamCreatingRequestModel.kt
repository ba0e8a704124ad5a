/*
 * Serializable body with a title, an optional description, an integer category and an optional
 * flag written as is_adult that defaults to null.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RtStreamCreatingRequestModel(
    val title: String,
    private val description: String?,
    private val category: Int,
    /**
     * Взрослый ролик [isAdult]
     */
    @SerialName("is_adult")
    private val isAdult: Boolean? = null,
)
