/*
 * Converts playlist server responses into domain playlist models. Page mapping hands its content
 * list to the list mapper. The list mapper drops items whose isEmptyItem() is true, converts the
 * rest and then removes unavailable ones. Per-item conversion resolves each field by a fixed order
 * across the item and its two nested responses, then builds display strings (hit count, relative
 * age, duration, age rating, image URL) through shared utilities and the resources provider.
 * takeIfNotEmpty turns blank strings into null so the thumbnail fallbacks move on to the next
 * source.
 */
package ru.renritec.multiplatform.shared.video.playlist.data.mapper

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistPaginationPageResponse
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistVideoResponse
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistPaginationPage
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo
import ru.renritec.multiplatform.shared.video.utils.formatTimeAsPlayerShow
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.multiplatform.shared.video.utils.timestampToAgo
import ru.renritec.mutliplatform.core.platformutils.parseTimestampFromRenritecServerDate

/**
 * A null content list becomes an empty list; the pagination flags and page URLs pass through
 * unchanged.
 */
fun PlaylistPaginationPageResponse.toPlaylistPaginationPage(
    resourcesProvider: ResourcesProvider
): PlaylistPaginationPage = PlaylistPaginationPage(
    content = content?.toPlaylistVideos(resourcesProvider) ?: emptyList(),
    hasNext = hasNext,
    hasPrev = hasPrev,
    nextPageUrl = nextPageUrl,
    prevPageUrl = prevPageUrl
)

/**
 * The unavailable filter runs after conversion because the flag is resolved through the fallbacks,
 * so a flag set only on a nested response still removes the item.
 */
fun List<PlaylistVideoResponse>.toPlaylistVideos(
    resourcesProvider: ResourcesProvider
): List<PlaylistVideo> =
    mapNotNull { playlistVideoResponse ->
        playlistVideoResponse
            .takeIf { !it.isEmptyItem() }
    }
        .map { playlistVideoResponse ->
            playlistVideoResponse
                .toPlaylistVideo(resourcesProvider)
        }
        .filter { playlistVideo ->
            !playlistVideo.unavailable
        }

// Each field falls back through the item itself and its nested video/object responses.
fun PlaylistVideoResponse.toPlaylistVideo(
    resourcesProvider: ResourcesProvider
): PlaylistVideo {

    // Unlike the other fields, the id prefers the nested video id, then the nested object id, then
    // the item's own id, and falls back to an empty string.
    val resultId = this.videoPlaylistVideoResponse?.id
        ?: this.objectPlaylistVideoResponse?.id
        ?: this.id
        ?: ""

    val resultTitle = this.title
        ?: this.videoPlaylistVideoResponse?.title
        ?: this.objectPlaylistVideoResponse?.title
        ?: ""

    // The hit count stays null when no source has hits or views; that null later decides
    // isNeedShowEye, so no default is applied here.
    val resultHits = this.hits
        ?: this.views
        ?: this.videoPlaylistVideoResponse?.hits
        ?: this.videoPlaylistVideoResponse?.views
        ?: this.objectPlaylistVideoResponse?.hits
        ?: this.objectPlaylistVideoResponse?.views

    // When no feed name or author name exists at any level, the title is used, so an item titled
    // "Intro" gets authorName "Intro".
    val resultAuthor = this.feedName
        ?: this.videoPlaylistVideoResponse?.feedName
        ?: this.objectPlaylistVideoResponse?.feedName
        ?: this.author?.name
        ?: this.videoPlaylistVideoResponse?.author?.name
        ?: this.objectPlaylistVideoResponse?.author?.name
        ?: resultTitle

    // At each level the publication timestamp wins over the created timestamp, and all publication
    // values are tried before any created value.
    val publicationTs = this.publicationTs
        ?: this.videoPlaylistVideoResponse?.publicationTs
        ?: this.objectPlaylistVideoResponse?.publicationTs
        ?: this.createdTs
        ?: this.videoPlaylistVideoResponse?.createdTs
        ?: this.objectPlaylistVideoResponse?.createdTs

    val duration = this.duration
        ?: this.videoPlaylistVideoResponse?.duration
        ?: this.objectPlaylistVideoResponse?.duration
        ?: 0

    val ageLimit = this.ageRating?.age
        ?: this.videoPlaylistVideoResponse?.ageRating?.age
        ?: this.objectPlaylistVideoResponse?.ageRating?.age

    // A missing count is formatted as 0L, yet the eye flag still reflects the missing count.
    val hits = hitsToString(resultHits ?: 0L)

    // If parsing returns null, timestampToAgo is skipped and publicationTimestamp stays null.
    val publicationTimestamp = parseTimestampFromRenritecServerDate(publicationTs ?: "")
        ?.let { publicationTimestamp ->
            timestampToAgo(publicationTimestamp, resourcesProvider)
        }

    // Both parts non-blank are joined with the separator string resource; otherwise whichever part
    // is present is used, else an empty string.
    val resultInfo = when {
        !hits.isNullOrBlank() && !publicationTimestamp.isNullOrBlank() ->
            resourcesProvider.getString(
                stringRes = MR.strings.utils_point_separating,
                hits, publicationTimestamp
            )

        !hits.isNullOrBlank() -> hits
        !publicationTimestamp.isNullOrBlank() -> publicationTimestamp
        else -> ""
    }

    // Thumbnail URLs are tried before pictures, nested responses before the item's own value, and
    // blank strings are skipped at each step.
    val resultPicture = this.videoPlaylistVideoResponse?.thumbnailUrl
        ?.takeIfNotEmpty()
        ?: this.objectPlaylistVideoResponse?.thumbnailUrl
            ?.takeIfNotEmpty()
        ?: this.thumbnailUrl
            ?.takeIfNotEmpty()
        ?: this.videoPlaylistVideoResponse?.picture
            ?.takeIfNotEmpty()
        ?: this.objectPlaylistVideoResponse?.picture
            ?.takeIfNotEmpty()
        ?: this.picture
            ?.takeIfNotEmpty()

    // Duration arrives in seconds and the formatter takes milliseconds, so 90 becomes 90000.
    val durationString = formatTimeAsPlayerShow(duration * 1000L)

    val resultIsOfficial = this.isOfficial
        ?: this.videoPlaylistVideoResponse?.isOfficial
        ?: this.objectPlaylistVideoResponse?.isOfficial
        ?: false

    // This depends on whether any source supplied a count, not on its value, so a server count of
    // 0 still shows the eye.
    val hasCounters = resultHits != null

    // An age of 16 becomes "16+"; a missing age stays null.
    val ageLimitString = ageLimit
        ?.let { ageLimit -> "${ageLimit}+" }

    val thumb = resultPicture
        ?.let { picture ->
            picture.configureRenritecImageUrl()
        }

    val resultIsLivestream = this.isLivestream
        ?: this.videoPlaylistVideoResponse?.isLivestream
        ?: this.objectPlaylistVideoResponse?.isLivestream
        ?: false

    val resultIsAdult = this.isAdult
        ?: this.videoPlaylistVideoResponse?.isAdult
        ?: this.objectPlaylistVideoResponse?.isAdult
        ?: false

    val resultHasPepper = this.pepper
        ?: this.videoPlaylistVideoResponse?.pepper
        ?: this.objectPlaylistVideoResponse?.pepper

    val resultVideoUrl = this.videoUrl
        ?: this.videoPlaylistVideoResponse?.videoUrl
        ?: this.objectPlaylistVideoResponse?.videoUrl

    val resultOriginType = this.originType
        ?: this.videoPlaylistVideoResponse?.originType
        ?: this.objectPlaylistVideoResponse?.originType

    val resultStreamType = this.streamType
        ?: this.videoPlaylistVideoResponse?.streamType
        ?: this.objectPlaylistVideoResponse?.streamType

    val resultIsAudio: Boolean? = this.isAudio
        ?: this.videoPlaylistVideoResponse?.isAudio
        ?: this.objectPlaylistVideoResponse?.isAudio

    // Defaulting to false keeps items that carry no flag through the list filter.
    val resultUnavailable: Boolean = this.unavailable
        ?: this.videoPlaylistVideoResponse?.unavailable
        ?: this.objectPlaylistVideoResponse?.unavailable
        ?: false

    return PlaylistVideo(
        videoId = resultId,
        videoTitle = resultTitle,
        authorName = resultAuthor,
        previewImageUrl = thumb,
        videoDuration = durationString,
        videoDurationSec = duration,
        isLivestream = resultIsLivestream,
        isAdult = resultIsAdult,
        ageRating = ageLimitString,
        isAuthorOfficial = resultIsOfficial,
        isNeedShowEye = hasCounters,
        pepper = resultHasPepper,
        videoUrl = resultVideoUrl,
        videoAdditionalInfo = resultInfo,
        originType = resultOriginType,
        streamType = resultStreamType,
        isAudio = resultIsAudio,
        unavailable = resultUnavailable
    )
}

/**
 * Despite the name, whitespace-only strings also yield null because the check uses isNotBlank.
 */
fun String.takeIfNotEmpty(): String? =
    this.takeIf { it.isNotBlank() }
