package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс для сопоставления данных о прогрессе просмотра видео из сети
 */
@Serializable
data class VideoProgressResponse(
   @SerialName("pos")
   val positionSec: Long,
   @SerialName("etc")
   val timestampInSec: Long,
)
