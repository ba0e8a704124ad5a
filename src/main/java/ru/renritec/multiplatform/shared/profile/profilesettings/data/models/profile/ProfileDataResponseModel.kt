/*
 * Deserializes a profile from an API response and maps it to the domain profile model. Missing
 * optional keys become null, except isOfficial, which defaults to false. The top-level avatar URL
 * is handed to the appearance conversion rather than copied as its own field.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель профиля из ответа API.
 *
 * Конвертируется в [ProfileDataModel] для использования в Domain слое.
 */
@Serializable
data class ProfileDataResponseModel(
    val id: Long,
    val name: String,
    val hits: Int? = null,
    val email: String? = null,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("is_official")
    val isOfficial: Boolean = false,
    @SerialName("date_joined")
    val dateJoined: String? = null,
    @SerialName("video_count")
    val videoCount: Int? = null,
    val description: String? = null,
    val appearance: ProfileAppearanceResponseModel? = null,
    @SerialName("subscribers_count")
    val subscribersCount: Int? = null
) {
    /**
     * Конвертация ProfileDataResponseModel в ProfileDataModel для Domain слоя.
     */
    fun toDomain(): ProfileDataModel {
        return ProfileDataModel(
            id = id,
            name = name,
            description = description,
            videoCount = videoCount,
            hits = hits,
            appearance = appearance?.toDomain(avatarUrl),
            subscribersCount = subscribersCount,
            email = email,
            isOfficial = isOfficial,
            dateJoined = dateJoined
        )
    }
}
