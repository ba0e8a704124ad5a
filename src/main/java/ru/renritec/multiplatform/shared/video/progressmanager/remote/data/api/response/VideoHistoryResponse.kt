package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс для сопоставления данных истории просмотров о видео из сети
 */
@Serializable
data class VideoHistoryResponse(
   /**
    * Key - Идентификатор видео
    * Value - Таймштамп последнего обновления информации об истории проcмотра
    */
   @SerialName("results")
   val videoHistory: Map<String?, Long?>,
)
