/*
 * Lists the setters a shorts feed cell must implement on top of BaseResourceView. The interface
 * holds no state and sets no order in which the setters are called.
 */
package ru.renritec.rutubecore.ui.adapter.feed.shorts

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.manager.playlist.PlaylistableState
import ru.renritec.rutubecore.model.feeditems.ShortsFeedItem

interface ShortsView : BaseResourceView {

    fun setTitle(title: String)

    fun setHits(hits: Long)

    fun setCreatedTs(createdTs: Long)

    fun setDuration(duration: Int?)

    fun setAgeInfo(ageInfo: String)

    /**
     * The URL may be null, but the ShortsFeedItem.ImageOrientation value is always passed with it.
     */
    fun setImageUrl(url: String?, orientation: ShortsFeedItem.ImageOrientation)

    fun setChannelName(channelName: String, isOfficial: Boolean)

    fun setupOptions()

    fun setOptionsState(state: PlaylistableState)

}
