/*
 * Feed item for channel search, carrying an author id.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.app.RtApp

class ChannelSearchFeedItem(val authorId: String): FeedItem(null, RtApp.component.cellStyleProvider.channelSearch(), null) {
    /**
     * This item never has a unique id.
     */
    override fun uniqueId(): Nothing? {
        return null
    }
}
