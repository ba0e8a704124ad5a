/*
 * Converts serial-content page and item responses into domain models. The page mapper maps each
 * content element through the item mapper and copies the pagination flags and links unchanged.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data.mapper

import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentItemResponse
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentPageResponse
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentPage

internal fun SerialContentPageResponse.toSerialContentPage(): SerialContentPage = SerialContentPage(
    hasNext = hasNext,
    hasPrev = hasPrev,
    nextPageUrl = nextPageUrl,
    prevPageUrl = prevPageUrl,
    content = content.map { item -> item.toSerialContentItem() }
)

/**
 * A null isAdult becomes false. An age of 16 becomes the string "16+", and a null age leaves
 * ageRating null. All other fields are copied as they are.
 */
internal fun SerialContentItemResponse.toSerialContentItem(): SerialContentItem = SerialContentItem(
    videoId = videoId,
    videoTitle = videoTitle,
    isAdult = isAdult ?: false,
    ageRating = ageRating.age?.let { "$it+" },
    isLivestream = isLivestream,
    viewPositionSec = viewPositionSec,
    videoDurationSec = videoDurationSec,
    thumbnailUrl = thumbnailUrl,
    episodeNumber = episodeNumber,
    seasonNumber = seasonNumber
)
