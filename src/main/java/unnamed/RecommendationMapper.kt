/*
 * Turns recommendation responses into RecommendationItem display models. Each field is taken from
 * the top-level response first, then its nested video response, then its nested object response,
 * using the first non-null value. Thumbnails are the one exception and prefer the nested
 * responses. mapResponses drops empty entries and calls mapResponse on each remaining one in
 * order. mapResponse uses stripHtml for titles, ResourceProvider for dates and the combined views
 * line, and RangedQueryHelper for playback progress.
 */
package unnamed

import android.text.Html
import android.text.Spanned
import kotlin.math.abs
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model.RecommendationResponse

object RecommendationMapper {

    /**
     * Trims the input, parses it as HTML with flags 0 and no image getter or tag handler, then
     * trims the resulting plain text again. If parsing throws, runCatching turns the failure into
     * a null result instead of propagating it.
     */
    fun stripHtml(rawText: String): String? {
        val result = runCatching {
            Html.fromHtml(StringUtils.trimText(rawText).toString(), 0, null, null) as Spanned
        }
        val spanned = result.getOrNull()
        return spanned?.let { StringUtils.trimText(it.toString()).toString() }
    }

    suspend fun mapResponse(
        response: RecommendationResponse,
        resourceProvider: ResourceProvider,
        rangedQueryHelper: RangedQueryHelper,
    ): RecommendationItem {
        val videoResponse = response.videoRecommendationResponse
        val objectResponse = response.objectRecommendationResponse

        // Falls back to an empty string rather than null, so VideoInfo, PlayerScreenArgs and the
        // progress lookup always receive a non-null id.
        val videoId = videoResponse?.id ?: objectResponse?.id ?: response.id.orEmpty()
        // A source whose stripHtml result is null is skipped, and the next source is tried.
        val title = response.title?.let(::stripHtml)
            ?: videoResponse?.title?.let(::stripHtml)
            ?: objectResponse?.title?.let(::stripHtml)
            .orEmpty()
        // At each level hits wins over views. A missing count becomes 0, which later suppresses
        // the views text.
        val views = response.hits
            ?: response.views
            ?: videoResponse?.hits
            ?: videoResponse?.views
            ?: objectResponse?.hits
            ?: objectResponse?.views
            ?: 0L
        val formattedViews = views.formatCount()
        // Feed names are tried before author names. When none is present, the already stripped
        // title is shown as the author.
        val authorName = response.feedName
            ?: videoResponse?.feedName
            ?: objectResponse?.feedName
            ?: response.author?.name
            ?: videoResponse?.author?.name
            ?: objectResponse?.author?.name
            ?: title
        val publicationDate = response.publicationTs
            ?: videoResponse?.publicationTs
            ?: objectResponse?.publicationTs
            ?: response.createdTs
            ?: videoResponse?.createdTs
            ?: objectResponse?.createdTs
        // With no date at any level, an empty string is parsed. If DateParser returns null,
        // formattedPublicationDate stays null and the text falls back to empty.
        val publicationDateMillis = DateParser.parse(publicationDate.orEmpty())
        val formattedPublicationDate = publicationDateMillis?.let { DelayHelper.formatDate(it.toLong(), resourceProvider) }
        // Only the nested responses' isLivestream flags are checked here; the top-level flag is
        // not. For example, views = 120 with neither nested flag true gives hasViewsText = true.
        val hasViewsText = views != 0L &&
            videoResponse?.isLivestream != true &&
            objectResponse?.isLivestream != true
        // Views count and publication date are joined by a string resource unless the item is a live stream
        val publicationText = if (hasViewsText) {
            resourceProvider.getString(2131953564, formattedViews.orEmpty(), formattedPublicationDate.orEmpty())
        } else {
            formattedPublicationDate.orEmpty()
        }
        val duration = response.duration
            ?: videoResponse?.duration
            ?: objectResponse?.duration
            ?: 0
        val durationMs = duration * 1000L
        // Multiplying by 1000 and dividing back yields the original seconds, so the minus sign
        // appears only for negative durations. For example, 3725 gives "1:02:05", 65 gives
        // "01:05", and -65 gives "- 01:05".
        val sign = if (durationMs < -500L) "- " else ""
        val absSeconds = abs(durationMs / 1000L)
        val hours = absSeconds / 3600L
        val minutes = absSeconds / 60L % 60L
        val seconds = absSeconds % 60L
        val durationText = String.format(
            sign + if (hours > 0L) "$hours:%02d:%02d" else "%02d:%02d",
            minutes,
            seconds,
        )
        val ageRating = response.ageRating?.age
            ?: videoResponse?.ageRating?.age
            ?: objectResponse?.ageRating?.age
        // A rating of 18 becomes "18+". With no rating at any level, the text stays null.
        val ageRatingText = ageRating?.let { "${it.toInt()}+" }
        val authorIconUrl = response.author?.avatarUrl
            ?: videoResponse?.author?.avatarUrl
            ?: objectResponse?.author?.avatarUrl
        val iconUrl = authorIconUrl?.let { EnumSerializers.imageUrl(it, ImageSize.S) }
        // Blank URLs are skipped via takeUnless. Thumbnail fields at all three levels are tried
        // before any picture field.
        val picUrl = videoResponse?.thumbnailUrl?.takeUnless { StringUtils.isBlankText(it) }
            ?: objectResponse?.thumbnailUrl?.takeUnless { StringUtils.isBlankText(it) }
            ?: response.thumbnailUrl?.takeUnless { StringUtils.isBlankText(it) }
            ?: videoResponse?.picture?.takeUnless { StringUtils.isBlankText(it) }
            ?: objectResponse?.picture?.takeUnless { StringUtils.isBlankText(it) }
            ?: response.picture?.takeUnless { StringUtils.isBlankText(it) }
        // The thumbnail is requested at ImageSize.M, while the author icon above uses ImageSize.S.
        val thumbUrl = picUrl?.let { EnumSerializers.imageUrl(it, ImageSize.M) }
        val isOfficial = response.isOfficial
            ?: videoResponse?.isOfficial
            ?: objectResponse?.isOfficial
            ?: false
        val isLivestream = response.isLivestream
            ?: videoResponse?.isLivestream
            ?: objectResponse?.isLivestream
            ?: false
        val isAdult = response.isAdult
            ?: videoResponse?.isAdult
            ?: objectResponse?.isAdult
            ?: false
        return RecommendationItem(
            id = videoId,
            title = title,
            publicationDate = publicationText,
            authorName = authorName,
            authorIconUrl = iconUrl,
            thumbnailUrl = thumbUrl,
            duration = durationText,
            live = isLivestream,
            adult = isAdult,
            ageRating = ageRatingText,
            isOfficial = isOfficial,
            hasViewsText = hasViewsText,
            videoInfo = VideoInfo(
                videoId = videoId,
                pepper = response.pepper ?: videoResponse?.pepper ?: objectResponse?.pepper,
                videoUrl = response.videoUrl ?: videoResponse?.videoUrl ?: objectResponse?.videoUrl,
                originType = response.originType ?: videoResponse?.originType ?: objectResponse?.originType,
                streamType = response.streamType ?: videoResponse?.streamType ?: objectResponse?.streamType,
                isAudio = response.isAudio ?: videoResponse?.isAudio ?: objectResponse?.isAudio,
                isLivestream = response.isLivestream ?: videoResponse?.isLivestream ?: objectResponse?.isLivestream,
            ),
            authorScreenArgs = AuthorScreenArgs(
                name = authorName,
                id = response.author?.id ?: videoResponse?.author?.id ?: objectResponse?.author?.id,
                subscriptionUrl = response.subscriptionUrl ?: videoResponse?.subscriptionUrl ?: objectResponse?.subscriptionUrl.orEmpty(),
                feedUrl = response.feedUrl ?: videoResponse?.feedUrl ?: objectResponse?.feedUrl.orEmpty(),
                subscribersCount = response.subscribersCount ?: videoResponse?.subscribersCount ?: objectResponse?.subscribersCount ?: 0L,
            ),
            cardName = ru.renritec.common.navigation.args.PlayerScreenArgs(videoId, isNeedStartAsSequenceOfCurrentPlaylist = true),
            originType = response.originType ?: videoResponse?.originType ?: objectResponse?.originType,
            streamType = response.streamType ?: videoResponse?.streamType ?: objectResponse?.streamType,
            isAudio = response.isAudio ?: videoResponse?.isAudio ?: objectResponse?.isAudio,
            progress = rangedQueryHelper.calculateFraction(duration, videoId).toFloat(),
        )
    }

    /**
     * Responses for which isEmptyItem returns true are removed before mapping. The suspend
     * mapResponse calls then run one after another, so the output keeps the input order.
     */
    suspend fun mapResponses(
        responses: List<RecommendationResponse>,
        resourceProvider: ResourceProvider,
        rangedQueryHelper: RangedQueryHelper,
    ): List<RecommendationItem> {
        return responses
            .filterNot { it.isEmptyItem() }
            .map { response ->
                mapResponse(
                    response,
                    resourceProvider,
                    rangedQueryHelper,
                )
            }
    }
}
