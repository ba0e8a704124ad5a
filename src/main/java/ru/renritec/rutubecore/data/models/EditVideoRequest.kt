/*
 * Serializable model with category, title, description and hidden flag as strings under snake_case
 * keys; the adult flag is optional and defaults to null.
 */
package ru.renritec.rutubecore.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EditVideoRequest(
    @SerialName("category")
    val category: String,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String,
    @SerialName("is_hidden")
    val isHidden: String,
    @SerialName("is_adult")
    val isAdult: String? = null
)
