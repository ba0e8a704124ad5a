/*
 * Feed item wrapping a profile response; its unique id is the profile id as text.
 */
package ru.renritec.app.model.feeditems

import java.io.Serializable

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.profile.RtProfileResponse

class ProfileFeedItem(
    val profleResponse: RtProfileResponse,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle), Serializable {

    /**
     * A null profile id falls back to an empty string, which every profile lacking an id shares.
     */
    override fun uniqueId(): String = profleResponse.id?.toString() ?: ""

}
