package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when "views_online" is absent, because onlineCount has no default.
 */
@Serializable
data class RemoteAudienceInfo(
    /** Количество людей в публичном чате видео на момент запроса */
    @SerialName("views_online")
    val onlineCount: Long,
)
