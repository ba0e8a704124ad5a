/*
 * Turns one paginated playlist response into a PlaylistPage. The extension fetches the page from
 * the repository's remoteSource and copies the four paging fields unchanged. It maps each
 * non-empty content item to a PlaylistVideo by resolving each field through a fallback chain over
 * the item and its two nested blocks. The repository's converter supplies both the date formatting
 * and the stats template string.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistPaginationPageResponse

/**
 * Loads a playlist page via remoteSource.getPlaylistPagination(url), filters out empty items
 * and maps each item into a PlaylistVideo. Missing fields fall back to the nested
 * videoPlaylistVideoResponse / objectPlaylistVideoResponse blocks, then to empty string / 0 / false.
 * stats combines the formatted view count and the formatted publication date through the stats
 * template when both are present, else whichever is non-blank, else "". Returns PlaylistPage with
 * unavailable videos filtered out, plus hasNext, hasPrev, nextPageUrl and prevPageUrl.
 */
internal suspend fun PlaylistInfoRepository.mapPlaylistPage(url: String): PlaylistPage {
    val response: PlaylistPaginationPageResponse = remoteSource.getPlaylistPagination(url)
    val hasNext = response.hasNext
    val hasPrev = response.hasPrev
    val nextPageUrl = response.nextPageUrl
    val prevPageUrl = response.prevPageUrl
    val content = response.content

    // A null content list yields an empty video list rather than an error, while the paging fields
    // still pass through.
    val videos: List<PlaylistVideo> =
        content
            ?.filter { !it.isEmptyItem }
            ?.map { item ->
                val nestedVideo = item.videoPlaylistVideoResponse
                val nestedObject = item.objectPlaylistVideoResponse

                // The nested blocks win over the item here, unlike the title and most other fields
                // below, which check the item first.
                val videoId =
                    nestedVideo?.id ?: nestedObject?.id ?: item.id ?: ""

                val videoTitle =
                    item.title ?: nestedVideo?.title ?: nestedObject?.title ?: ""

                // This can stay null; hasViews below records whether any source had a count, even
                // though formatting falls back to 0.
                val views =
                    item.hits ?: item.views ?: nestedVideo?.hits ?: nestedVideo?.views
                        ?: nestedObject?.hits ?: nestedObject?.views

                // When no feed or author name exists anywhere, the video title is shown as the
                // channel name.
                val channelName =
                    item.feedName
                        ?: nestedVideo?.feedName ?: nestedObject?.feedName
                        ?: item.author?.name ?: nestedVideo?.author?.name
                        ?: nestedObject?.author?.name ?: videoTitle

                val dateStr =
                    item.publicationTs
                        ?: nestedVideo?.publicationTs ?: nestedObject?.publicationTs
                        ?: item.createdTs ?: nestedVideo?.createdTs
                        ?: nestedObject?.createdTs

                val durationInSeconds =
                    item.duration ?: nestedVideo?.duration ?: nestedObject?.duration ?: 0

                val ageRating =
                    item.ageRating?.age ?: nestedVideo?.ageRating?.age ?: nestedObject?.ageRating?.age

                val formattedViews = ContextMenuColors.formatViewCount(views ?: 0L)

                // A null date is passed as an empty string; when parsing yields null,
                // formattedDate stays null and only the view count can fill stats.
                val formattedDate = DateParser.parse(dateStr ?: "")?.let {
                    DelayHelper.formatDate(
                        it,
                        converter
                    )
                }

                // Picks the richest non-blank text: both parts go into the template with views
                // first, then date; if only one part is non-blank, it is used alone; otherwise
                // stats is empty.
                val stats =
                    when {
                        formattedViews != null && !StringUtils.isBlank(formattedViews) &&
                            formattedDate != null && !StringUtils.isBlank(formattedDate) -> {
                            converter.getString(
                                R.string.catalog_item_stats_template,
                                formattedViews,
                                formattedDate
                            )
                        }

                        formattedViews != null && !StringUtils.isBlank(formattedViews) -> {
                            formattedViews
                        }

                        formattedDate != null && !StringUtils.isBlank(formattedDate) -> {
                            formattedDate
                        }

                        else -> {
                            ""
                        }
                    }

                // Unlike the other chains, blank strings are skipped here, so an empty nested
                // thumbnailUrl falls through to the item's value and then to the picture fields.
                val thumbnailUrl =
                    nestedVideo?.thumbnailUrl?.takeIf { !StringUtils.isBlank(it) }
                        ?: nestedObject?.thumbnailUrl?.takeIf { !StringUtils.isBlank(it) }
                        ?: item.thumbnailUrl?.takeIf { !StringUtils.isBlank(it) }
                        ?: nestedVideo?.picture?.takeIf { !StringUtils.isBlank(it) }
                        ?: nestedObject?.picture?.takeIf { !StringUtils.isBlank(it) }
                        ?: item.picture?.takeIf { !StringUtils.isBlank(it) }

                // videoUrl is resolved before pepper because pepper's last fallback derives its
                // value from this URL.
                val videoUrl = item.videoUrl ?: nestedVideo?.videoUrl ?: nestedObject?.videoUrl

                // AppUtils.pepperFromUrl runs only when none of the three pepper fields is present
                // and a videoUrl was found.
                val pepper =
                    item.pepper ?: nestedVideo?.pepper ?: nestedObject?.pepper
                        ?: videoUrl?.let { AppUtils.pepperFromUrl(it) }

                // The duration is widened to Long before multiplying, so 125 seconds becomes
                // 125000 milliseconds without Int overflow. An age of 18 becomes the label "18+".
                // Items with no unavailable flag count as available and survive the filter after
                // mapping.
                PlaylistVideo(
                    id = videoId,
                    title = videoTitle,
                    channelName = channelName,
                    thumbnailUrl = thumbnailUrl?.let { EnumSerializers.withSize(it, ImageSize.M) },
                    duration = AppUtils.formatDuration(durationInSeconds.toLong() * 1000),
                    durationInSeconds = durationInSeconds,
                    isLivestream = item.isLivestream ?: nestedVideo?.isLivestream
                        ?: nestedObject?.isLivestream ?: false,
                    isAdult = item.isAdult ?: nestedVideo?.isAdult ?: nestedObject?.isAdult ?: false,
                    ageLabel = ageRating?.let { "$it+" },
                    isOfficial = item.isOfficial ?: nestedVideo?.isOfficial
                        ?: nestedObject?.isOfficial ?: false,
                    hasViews = views != null,
                    pepper = pepper,
                    videoUrl = videoUrl,
                    stats = stats,
                    originType = item.originType ?: nestedVideo?.originType
                        ?: nestedObject?.originType,
                    streamType = item.streamType ?: nestedVideo?.streamType
                        ?: nestedObject?.streamType,
                    isAudio = item.isAudio ?: nestedVideo?.isAudio ?: nestedObject?.isAudio,
                    unavailable = item.unavailable ?: nestedVideo?.unavailable
                        ?: nestedObject?.unavailable ?: false
                )
            }
            ?.filterNot { it.unavailable }
            ?: emptyList()

    // The page holds only available videos, so its size can be smaller than the raw content list.
    return PlaylistPage(
        videos = videos,
        hasNext = hasNext,
        hasPrev = hasPrev,
        nextPageUrl = nextPageUrl,
        prevPageUrl = prevPageUrl
    )
}
