package ru.renritec.player.plugin.renritec.tv.description.core.utils

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.utils.hitsToStringTv
import ru.renritec.multiplatform.shared.video.utils.timestampToAgo
import ru.renritec.mutliplatform.core.platformutils.parseTimestampFromRenritecServerDate

/**
 * Builds "count, separator, date"; if one part is blank only the other is returned, and null when
 * both are blank.
 */
internal fun configureVideoSubtitle(
    hits: Long?,
    publicationDate: String?,
    isLivestream: Boolean?,
    isDvr: Boolean? = null,
    resourcesProvider: ResourcesProvider,
): String? {
    // Missing hits are passed as 0 instead of skipping the count.
    val formattedCount = hitsToStringTv(
        hits = hits ?: 0,
        isLive = isLivestream,
        isDvr = isDvr
    )

    // A livestream shows the live label in place of the publication date, whatever the date string
    // holds.
    val formattedDate = if (isLivestream == true) {
        resourcesProvider.getString(MR.strings.in_live)
    } else {
        // Any exception from parsing or formatting the date is turned into null, so a malformed
        // date only drops the date part.
        runCatching { publicationDate?.getDateTimeAgoFromRenritecServerDate(resourcesProvider) }.getOrNull()
    }
    return if (formattedCount.isNullOrBlank().not() && formattedDate.isNullOrBlank().not()) {
        resourcesProvider.getString(MR.strings.utils_point_separating, formattedCount!!, formattedDate!!)
    } else if (formattedCount.isNullOrBlank()) {
        if (formattedDate.isNullOrBlank()) {
            null
        } else {
            formattedDate
        }
    } else {
        formattedCount
    }
}

/**
 * Получить время публикации в десктопном формате в зависимости от разницы с текущим временем: "9 часов назад", "4 мин. назад" и т.п.
 *
 * @receiver Время создания видео с сервера RENRITEC, например: `"2022-10-28T13:27:18.743018+03:00"`.
 * @return Время публикации в десктопном формате из переданной строки с датой с сервера, если оно удалось получить. Иначе возвращает null.
 */
fun String.getDateTimeAgoFromRenritecServerDate(resourcesProvider: ResourcesProvider): String? {
    val publicationTimestamp: Long? = parseTimestampFromRenritecServerDate(this)
    return if (publicationTimestamp != null) {
        timestampToAgo(
            timestamp = publicationTimestamp,
            resourcesProvider = resourcesProvider
        )
    } else {
        null
    }
}
