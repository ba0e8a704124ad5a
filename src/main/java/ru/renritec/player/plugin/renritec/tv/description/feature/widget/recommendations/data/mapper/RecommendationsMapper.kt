/*
 * Converts recommendation responses into VideoRecommendation display models. Nearly every field is
 * resolved by an elvis fallback chain over the top-level response and its nested video and object
 * responses, and the order differs from field to field. The list function drops empty items and
 * maps the rest through toRecommendation. That function builds display strings, resized image URLs
 * and navigation args through the three args helpers, and reads saved playback progress from
 * VideoProgressManager. Titles are decoded by formatFromHtml, and blank image URLs are skipped by
 * takeIfNotEmpty.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper

import android.text.Html
import ru.renritec.common.navigation.args.AuthorScreenArgs
import ru.renritec.common.navigation.args.MoreMenuScreenArgs
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.core.utils.formatTimeForPlayer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.multiplatform.shared.video.utils.timestampToAgo
import ru.renritec.mutliplatform.core.platformutils.parseTimestampFromRenritecServerDate
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model.RecommendationResponse
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.domain.VideoRecommendation

/**
 * Items flagged isEmptyItem are removed before mapping, so they never reach the progress lookup.
 * Order is kept, and an empty list yields an empty list.
 */
suspend fun List<RecommendationResponse>.toRecommendations(
    resourcesProvider: ResourcesProvider,
    progressManager: VideoProgressManager
): List<VideoRecommendation> {
    return this
        .filter { !it.isEmptyItem }
        .map { it.toRecommendation(resourcesProvider, progressManager) }
}

/* Fields are taken from the response itself or from its nested video/object responses, whichever is present first. */
suspend fun RecommendationResponse.toRecommendation(
    resourcesProvider: ResourcesProvider,
    progressManager: VideoProgressManager
): VideoRecommendation {
    // Unlike most fields, the id prefers the nested video response, then the object response, then
    // the top level. With no id anywhere it becomes "", and that empty id still goes into the
    // player args, the more-menu args and the progress lookup.
    val id: String = videoRecommendationResponse?.id ?: objectRecommendationResponse?.id ?: id ?: ""
    // formatFromHtml returns null when parsing throws, so a failed parse falls through to the next
    // source instead of giving an empty title.
    val title: String = title?.formatFromHtml() ?: videoRecommendationResponse?.title?.formatFromHtml() ?: objectRecommendationResponse?.title?.formatFromHtml() ?: ""
    // At each level hits is tried before views. A null result later turns off the eye icon.
    val hits: Long? = hits ?: views ?: videoRecommendationResponse?.hits ?: videoRecommendationResponse?.views ?: objectRecommendationResponse?.hits ?: objectRecommendationResponse?.views
    // A missing count is formatted as 0 here, but isHits below still checks the unformatted value
    // for null.
    val formatHits: String = hitsToString(hits ?: 0L).orEmpty()
    // The last fallback is the title already decoded above, so feedName is never null.
    val feedName: String =
        feedName ?: videoRecommendationResponse?.feedName ?: objectRecommendationResponse?.feedName ?: author?.name ?: videoRecommendationResponse?.author?.name ?: objectRecommendationResponse?.author?.name ?: title
    // Publication time wins over creation time at every level. If neither parses, timeStamp stays
    // null.
    val dateTime: String? = publicationTs ?: videoRecommendationResponse?.publicationTs ?: objectRecommendationResponse?.publicationTs ?: createdTs ?: videoRecommendationResponse?.createdTs ?: objectRecommendationResponse?.createdTs
    val timeStamp = parseTimestampFromRenritecServerDate(
        date = dateTime ?: ""
    )?.let { timeStamp -> timestampToAgo(timeStamp.toLong(), resourcesProvider) }
    // Both parts present are joined by the separator string resource, e.g. hits text plus an "ago"
    // text. Otherwise the one non-blank part is used, or "".
    val description = if (!formatHits.isNullOrBlank() && !timeStamp.isNullOrBlank()) {
        resourcesProvider.getString(MR.strings.utils_point_separating, formatHits, timeStamp)
    } else if (!formatHits.isNullOrBlank()) {
        formatHits
    } else if (!timeStamp.isNullOrBlank()) {
        timeStamp
    } else {
        ""
    }
    // A missing duration defaults to 0. It is multiplied by 1000 below, so a value of 90 reaches
    // formatTimeForPlayer as 90000.
    val duration = duration ?: videoRecommendationResponse?.duration ?: objectRecommendationResponse?.duration ?: 0
    val age: Number? = ageRating?.age ?: videoRecommendationResponse?.ageRating?.age ?: objectRecommendationResponse?.ageRating?.age
    val authorImage: String? = author?.avatarUrl ?: videoRecommendationResponse?.author?.avatarUrl ?: objectRecommendationResponse?.author?.avatarUrl
    // thumbnailUrl is tried across video, object and top level before any picture field. Blank
    // strings count as missing.
    val thumbnailUrl: String? = videoRecommendationResponse?.thumbnailUrl?.takeIfNotEmpty() ?: objectRecommendationResponse?.thumbnailUrl?.takeIfNotEmpty() ?: thumbnailUrl?.takeIfNotEmpty() ?: videoRecommendationResponse?.picture?.takeIfNotEmpty() ?: objectRecommendationResponse?.picture?.takeIfNotEmpty() ?: picture?.takeIfNotEmpty()
    val time = formatTimeForPlayer(duration * 1000L)
    // Avatars are requested at size S and covers at size M.
    val image = authorImage?.let { it.configureRenritecImageUrl(RenritecImageSize.S) }
    val isOfficial: Boolean = isOfficial ?: videoRecommendationResponse?.isOfficial ?: objectRecommendationResponse?.isOfficial ?: false
    // True whenever any hits or views value exists, even 0.
    val isHits: Boolean = hits != null
    // Non-integer ages are truncated, e.g. 18.0 gives "18+".
    val ageRating: String? = age?.let { "${it.toInt()}+" }
    val cover = thumbnailUrl?.let { it.configureRenritecImageUrl(RenritecImageSize.M) }
    val isLive: Boolean = isLivestream ?: videoRecommendationResponse?.isLivestream ?: objectRecommendationResponse?.isLivestream ?: false
    val isAdult: Boolean = isAdult ?: videoRecommendationResponse?.isAdult ?: objectRecommendationResponse?.isAdult ?: false
    // Uses the resolved feedName, which may be the title when no author or feed name exists.
    val authorScreenArgs: AuthorScreenArgs = toAuthorScreenArgs(feedName)
    val playerArgs: PlayerScreenArgs = toPlayerScreenArgs(id)
    val moreMenuScreenArgs: MoreMenuScreenArgs = toMoreMenuScreenArgs(id)
    // The lookup gets the raw duration, not the millisecond value. No stored progress means 0f.
    val progress = (progressManager.getProgressForVideo(videoId = id, videoDuration = duration) ?: 0f)
    val originType: String? = originType ?: videoRecommendationResponse?.originType ?: objectRecommendationResponse?.originType
    val streamType: String? = streamType ?: videoRecommendationResponse?.streamType ?: objectRecommendationResponse?.streamType
    val isAudio: Boolean? = isAudio ?: videoRecommendationResponse?.isAudio ?: objectRecommendationResponse?.isAudio

    return VideoRecommendation(
        videoId = id,
        videoTitle = title,
        videoAdditionalInfo = description,
        authorAvatarUrl = image,
        previewImageUrl = cover,
        videoDuration = time,
        authorName = feedName,
        ageRating = ageRating,
        isAdult = isAdult,
        isAuthorOfficial = isOfficial,
        isLivestream = isLive,
        isNeedShowEye = isHits,
        moreScreenArgs = moreMenuScreenArgs,
        authorScreenArgs = authorScreenArgs,
        playerScreenArgs = playerArgs,
        originType = originType,
        streamType = streamType,
        isAudio = isAudio,
        progress = progress
    )
}

/**
 * authorId may stay null, while subscriptionUrl and feedUrl default to "" and subscribersCount to
 * 0L.
 */
fun RecommendationResponse.toAuthorScreenArgs(authorName: String): AuthorScreenArgs {
    return AuthorScreenArgs(
        authorName = authorName,
        authorId = author?.id ?: videoRecommendationResponse?.author?.id ?: objectRecommendationResponse?.author?.id,
        subscriptionUrl = subscriptionUrl ?: videoRecommendationResponse?.subscriptionUrl ?: objectRecommendationResponse?.subscriptionUrl ?: "",
        feedUrl = feedUrl ?: videoRecommendationResponse?.feedUrl ?: objectRecommendationResponse?.feedUrl ?: "",
        subscribersCount = subscribersCount ?: videoRecommendationResponse?.subscribersCount ?: objectRecommendationResponse?.subscribersCount ?: 0L,
    )
}

/**
 * Each field follows the top-level, video, object order and is passed on as null when absent
 * everywhere.
 */
fun RecommendationResponse.toMoreMenuScreenArgs(videoId: String): MoreMenuScreenArgs {
    return MoreMenuScreenArgs(
        videoId = videoId,
        pepper = pepper ?: videoRecommendationResponse?.pepper ?: objectRecommendationResponse?.pepper,
        videoUrl = videoUrl ?: videoRecommendationResponse?.videoUrl ?: objectRecommendationResponse?.videoUrl,
        originType = originType ?: videoRecommendationResponse?.originType ?: objectRecommendationResponse?.originType,
        streamType = streamType ?: videoRecommendationResponse?.streamType ?: objectRecommendationResponse?.streamType,
        isAudio = isAudio ?: videoRecommendationResponse?.isAudio ?: objectRecommendationResponse?.isAudio,
    )
}

/**
 * Only the id resolved by the caller is carried over.
 */
fun RecommendationResponse.toPlayerScreenArgs(videoId: String): PlayerScreenArgs {
    return PlayerScreenArgs(
        videoId = videoId,
    )
}

/**
 * The input is trimmed before parsing and the output after, since parsing can leave surrounding
 * whitespace. Entities are decoded, e.g. "&amp;" becomes "&". Any throwable yields null rather
 * than propagating.
 */
fun String.formatFromHtml(): String? {
    // Any Throwable is caught, not just exceptions, so a parser failure never escapes the mapper.
    val spanned = try {
        Html.fromHtml(trim(), Html.FROM_HTML_MODE_LEGACY, null, null)
    } catch (t: Throwable) {
        null
    }
    return spanned?.toString()?.trim()
}

/**
 * Uses isNotBlank, so whitespace-only strings such as "  " also return null.
 */
fun String.takeIfNotEmpty(): String? = takeIf { it.isNotBlank() }
