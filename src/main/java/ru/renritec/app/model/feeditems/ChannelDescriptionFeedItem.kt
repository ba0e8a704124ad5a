/*
 * Feed item for a channel's name and description.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.app.RtApp

class ChannelDescriptionFeedItem(val channelName: String, val channelDescription: String
):FeedItem(null, RtApp.component.cellStyleProvider.description()) {
    /**
     * Items with the same description text share one id, whatever the channel name.
     */
    override fun uniqueId(): String {
        return channelDescription
    }

}
