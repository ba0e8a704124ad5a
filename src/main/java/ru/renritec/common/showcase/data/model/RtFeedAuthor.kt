package ru.renritec.common.showcase.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель для хранения данных об авторе
 */
@Serializable
data class RtFeedAuthor(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerialName("avatar_url")
    @SerializedName("avatar_url")
    val avatarUrl: String? = null
)
