package ru.renritec.multiplatform.shared.video.serialcontent.domain.model

/**
 * Серия в плейлисте/каталоге.
 *
 * @param videoId идентификатор серии.
 * @param videoTitle заголовок серии.
 * @param isAdult признак 18+ (в DTO поле может быть `null` → в доменной модели это мапится в `false`).
 * @param ageRating возрастной рейтинг, уже нормализованный до строки вида `"16+"`. `null` означает, что бэкенд
 * не вернул рейтинг.
 * @param isLivestream признак онлайн-трансляции.
 * @param viewPositionSec сохраненная позиция просмотра (в секундах) или `null`, если бэкенд не вернул позицию.
 * @param videoDurationSec длительность серии в секундах.
 * @param thumbnailUrl URL обложки (может быть `null`).
 * @param episodeNumber номер эпизода.
 * @param seasonNumber номер сезона (может быть `null`).
 */
data class SerialContentItem(
    val videoId: String,
    val videoTitle: String,
    val isAdult: Boolean,
    val ageRating: String?,
    val isLivestream: Boolean,
    val viewPositionSec: Long?,
    val videoDurationSec: Long,
    val thumbnailUrl: String?,
    val episodeNumber: Int,
    val seasonNumber: Int?,
)
