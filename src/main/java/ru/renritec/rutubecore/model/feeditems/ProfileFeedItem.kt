/*
 * Feed item wrapping a profile response. Its unique id is the profile id as text, or an empty
 * string when the id is missing, so it is never null.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.common.showcase.ui.common.style.CellStyle

class ProfileFeedItem(
    val profleResponse: RtProfileResponse,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : FeedItem(feedSource = feedSource, cellStyle = cellStyle) {

    override fun uniqueId(): String? = profleResponse.id?.toString() ?: ""
}
