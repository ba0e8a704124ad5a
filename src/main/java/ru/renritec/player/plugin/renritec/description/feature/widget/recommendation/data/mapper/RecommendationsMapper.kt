// Written from its caller (RecommendationsRepository): the related videos API's items (the TV's RecommendationResponse)
// as the phone's VideoRecommendation, field by field as the TV's toRecommendation maps them (the phone's model has no
// progress); empty items are dropped, the order kept.
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.mapper

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.core.utils.formatTimeForPlayer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.multiplatform.shared.video.utils.timestampToAgo
import ru.renritec.mutliplatform.core.platformutils.parseTimestampFromRenritecServerDate
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.domain.VideoRecommendation
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.formatFromHtml
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.takeIfNotEmpty
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.toAuthorScreenArgs
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.toMoreMenuScreenArgs
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.toPlayerScreenArgs
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model.RecommendationResponse

/**
 * Returns an immutable list; an empty input, or one where every item is empty, gives an empty
 * list.
 */
internal suspend fun List<RecommendationResponse>.mapToModelList(resourcesProvider: ResourcesProvider): ImmutableList<VideoRecommendation> =
    filter { !it.isEmptyItem }.map { it.toModel(resourcesProvider) }.toImmutableList()

/**
 * Each field is taken from the first non-null of the item's own value, its video sub-object and
 * its other sub-object. The order differs per field: the id and the cover look at the sub-objects
 * first, while the title, hits and dates look at the item itself first.
 */
private suspend fun RecommendationResponse.toModel(resourcesProvider: ResourcesProvider): VideoRecommendation {
    val video = videoRecommendationResponse
    val other = objectRecommendationResponse
    // With no id anywhere the id is empty, and that same id goes into the more-menu and player
    // screen args.
    val id = video?.id ?: other?.id ?: id ?: ""
    val title = title?.formatFromHtml() ?: video?.title?.formatFromHtml() ?: other?.title?.formatFromHtml() ?: ""
    // Stays null only when all six sources are null. The text then shows the formatting of 0, but
    // isNeedShowEye is false.
    val hits = hits ?: views ?: video?.hits ?: video?.views ?: other?.hits ?: other?.views
    val formatHits = hitsToString(hits ?: 0L).orEmpty()
    // The chain ends with the title, which is never null, so the author name falls back to the
    // video's title when no feed or author name exists.
    val feedName = feedName ?: video?.feedName ?: other?.feedName ?: author?.name ?: video?.author?.name ?: other?.author?.name ?: title
    val dateTime = publicationTs ?: video?.publicationTs ?: other?.publicationTs ?: createdTs ?: video?.createdTs ?: other?.createdTs
    // A missing timestamp reaches the parser as an empty string. ago is null whenever the parser
    // returns null.
    val ago = parseTimestampFromRenritecServerDate(date = dateTime ?: "")?.let { timestampToAgo(it.toLong(), resourcesProvider) }
    // Hits and age are joined by the separator string. Hits alone are shown as they are; otherwise
    // age is shown, or nothing.
    val info = when {
        // For example, non-blank hits and a non-blank ago give both texts through
        // utils_point_separating.
        formatHits.isNotBlank() && !ago.isNullOrBlank() -> resourcesProvider.getString(MR.strings.utils_point_separating, formatHits, ago)
        formatHits.isNotBlank() -> formatHits
        else -> ago.orEmpty()
    }
    // Multiplied by 1000 before formatting, so 90 reaches formatTimeForPlayer as 90000. A missing
    // duration formats 0.
    val duration = duration ?: video?.duration ?: other?.duration ?: 0
    // Kept as a Number so that toInt below drops any fraction: 16 or 16.0 both become "16+".
    val age: Number? = ageRating?.age ?: video?.ageRating?.age ?: other?.ageRating?.age
    // A non-empty thumbnail wins over any picture. Within each kind the order is video, then
    // other, then the item itself. Empty strings are skipped. If nothing matches, the cover is
    // null and so is previewImageUrl.
    val cover = video?.thumbnailUrl?.takeIfNotEmpty() ?: other?.thumbnailUrl?.takeIfNotEmpty() ?: thumbnailUrl?.takeIfNotEmpty()
        ?: video?.picture?.takeIfNotEmpty() ?: other?.picture?.takeIfNotEmpty() ?: picture?.takeIfNotEmpty()
    // The avatar is sized S and the preview M. Missing flags become false, while originType,
    // streamType and isAudio stay null when absent.
    return VideoRecommendation(
        videoId = id,
        videoTitle = title,
        videoAdditionalInfo = info,
        authorName = feedName,
        authorAvatarUrl = (author?.avatarUrl ?: video?.author?.avatarUrl ?: other?.author?.avatarUrl)?.configureRenritecImageUrl(RenritecImageSize.S),
        previewImageUrl = cover?.configureRenritecImageUrl(RenritecImageSize.M),
        videoDuration = formatTimeForPlayer(duration * 1000L),
        isLivestream = isLivestream ?: video?.isLivestream ?: other?.isLivestream ?: false,
        isAdult = isAdult ?: video?.isAdult ?: other?.isAdult ?: false,
        ageRating = age?.let { "${it.toInt()}+" },
        isAuthorOfficial = isOfficial ?: video?.isOfficial ?: other?.isOfficial ?: false,
        isNeedShowEye = hits != null,
        moreScreenArgs = toMoreMenuScreenArgs(id),
        authorScreenArgs = toAuthorScreenArgs(feedName),
        playerScreenArgs = toPlayerScreenArgs(id),
        originType = originType ?: video?.originType ?: other?.originType,
        streamType = streamType ?: video?.streamType ?: other?.streamType,
        isAudio = isAudio ?: video?.isAudio ?: other?.isAudio,
    )
}
