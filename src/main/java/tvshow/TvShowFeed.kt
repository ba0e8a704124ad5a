package tvshow

import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.channel.RtChannelResponse
import ru.renritec.showcase.data.model.project.button.meta.info.RtButtonMetaInfoResponse

/**
 * The header feed of a TV show or person showcase, written from the TV showcase presenter's call:
 * the related person's (or TV show's) response carrying the showcase's channel, paid-button meta
 * info and subscription product codes; where the showcase has none, the related response's own stay.
 */
fun buildTvShowFeed(
    related: RtFeedResponse,
    channel: RtChannelResponse?,
    buttonMetaInfo: RtButtonMetaInfoResponse?,
    commonSubscriptionProductCodes: List<String>?,
): RtFeedResponse = related.copy(
    channel = channel ?: related.channel,
    buttonMetaInfo = buttonMetaInfo ?: related.buttonMetaInfo,
    commonSubscriptionProductCodes = commonSubscriptionProductCodes ?: related.commonSubscriptionProductCodes,
).also { it.itemsCount = related.itemsCount }
