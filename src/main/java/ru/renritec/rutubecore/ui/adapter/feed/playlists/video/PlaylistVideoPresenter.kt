/*
 * Handles a video row inside a playlist list. On attach, it subscribes to the parent presenter's
 * selectionViewId flow and, on each emission, pushes the item's isSelected flag into the view
 * holder. The job is cancelled before each new subscription and on detach, so one subscription at
 * most stays active. bindActionSubmenu takes the video's title, link, channel, description, index
 * and like and favorite flags from the DefaultFeedItem. It passes them to a SubmenuButtonBinder,
 * together with the source resolved from the parent presenter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.video

import feeditem.PlaylistSelectItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.common.showcase.ui.common.feed.model.IFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.video.VideoResourcePresenter
import ru.renritec.rutubecore.ui.fragment.submenu.SubmenuButtonBinder
import sourcefrom.DefaultSource
import sourceprovider.SourceFromProvider
import submenuactions.Actions
import videolink.getVideoLink
import viewholder.IViewHolder
import java.util.Locale

class PlaylistVideoPresenter(
    feedItem: IFeedItem,
) : VideoResourcePresenter(feedItem) {
    /**
     * Lazy, so presenterScope is read on first use rather than at construction.
     */
    private val coroutineScope: CoroutineScope by lazy {
        presenterScope
    }
    /**
     * Stays null if the item or view has the wrong type or there is no parent presenter.
     */
    var selectionJob: Job? = null

    override fun onAttachView(view: IViewHolder<*>) {
        super.onAttachView(view)
        val feedItem = getFeedItem()
        // Returns after super, so base binding still happens for items that are not
        // PlaylistSelectItem.
        val feedItemPlaylist = ((feedItem as? PlaylistSelectItem) ?: return)
        val viewHolder = (view as? IPlaylistVideoView) ?: return
        // Cancelled before reassigning, so a second attach does not leave two collectors running.
        selectionJob?.cancel()
        // The emitted id is not used, and the view shows whatever isSelected holds when each
        // emission arrives.
        selectionJob =
            parentPresenter?.selectionViewId?.onEach {
                // Получаем изменения в пресентере и отправляем по ссылке на вьюхолдер
                viewHolder.updateSelectionState(feedItemPlaylist.isSelected)
            }?.launchIn(coroutineScope)
    }

    override fun onDetachView(view: IViewHolder<*>) {
        super.onDetachView(view)
        selectionJob?.cancel()
    }

    override fun bindActionSubmenu() {
        val feedItem: IFeedItem = getFeedItem()
        val viewHolder = getView() as? IPlaylistVideoView ?: return
        // Throws if the item is not a DefaultFeedItem.
        val item = feedItem as DefaultFeedItem
        val title = item.verticalFeedItem.title ?: ""
        val link = item.getVideoLink()
        val subtitle = item.verticalFeedItem.channelName
        val description = item.verticalFeedItem.description

        val index = getIndex()
        val videoId = item.verticalFeedItem.videoId
        // Lowercased with the default locale, and null when the video has no type.
        val videoType = item.verticalFeedItem.type?.lowercase(Locale.getDefault())
        val isLiked = item.verticalFeedItem.isLiked
        val isFavorite = item.verticalFeedItem.isFavorite

        val actions = Actions.create(videoId, videoType, isLiked, isFavorite)

        // Throws if the view implements IPlaylistVideoView but is not this holder class.
        val holder = viewHolder as PlaylistVideoViewHolder
        val icon = holder.iconSubmenu
        val rootPresenter = holder.getPresenter()?.getRootPresenter()
        // The submenu button is bound only when both the icon view and a root presenter exist.
        if (icon != null && rootPresenter != null) {
            holder.getPresenter()?.getParentPresenter()?.getParentScreenSlug()
            // Falls back to DefaultSource when the parent is not a SourceFromProvider or returns
            // null.
            val sourceFrom =
                (holder.getPresenter()?.getParentPresenter() as? SourceFromProvider)?.getSourceFrom() ?: DefaultSource
            SubmenuButtonBinder(
                rootPresenter,
                "",
                subtitle,
                icon,
                description,
                sourceFrom,
                icon.context,
                index,
                title,
                null,
                link,
                actions,
            )
        }
    }
}
