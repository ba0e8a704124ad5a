/*
 * Binds a broadcast schedule cell: it loads the thumbnail and avatar, sets marks and text, and
 * asks the broadcast manager to track the item. While the cell is attached, flows for favourite
 * state, broadcast state, loading and list position are collected into the view. Detaching stops
 * tracking and cancels those collectors, leaving the scope ready for the next attach. The action
 * menu is built from the inner video when there is one, else from the resource itself.
 */
package ru.renritec.rutubecore.ui.adapter.feed.broadcast

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import actioninfo.ActionInfo
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import broadcastfeed.BroadcastFeedItem
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.google.android.material.shape.MaterialShapeDrawable
import unnamed.Dimens
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.notifications.NotificationsCellView
import imagerequest.ImageRequestHelpers
import imaging.ViewImageTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.slf4j.helpers.m
import unnamed.ResourceItem
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.shared.analytics.listtracker.ListTracker
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.rutubecore.manager.broadcast.BroadcastManager
import ru.renritec.rutubecore.manager.broadcast.BroadcastManagerImpl
import sourcefrom.SourceFromProvider
import themes.ThemeAttrs

class BroadcastSchedulePresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<BroadcastScheduleView>(feedItem), KoinComponent {

    /**
     * The SupervisorJob means a failing collector does not cancel the scope or its other
     * collectors. On detach only the children are cancelled, so the scope can be used again.
     */
    private val scope =
        CoroutineScope(
            Dispatchers.Main + SupervisorJob()
        )

    private val broadcastManagerLazy: Lazy<BroadcastManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<BroadcastManager>()
        }

    private val favouritesFactoryLazy: Lazy<FavouritesManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<FavouritesManager>()
        }

    private val subscriptionsLazy: Lazy<SubscriptionsManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<SubscriptionsManager>()
        }

    private val listTrackerLazy: Lazy<ListTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<ListTracker>()
        }

    /**
     * Loading flag handed to the view through a read-only wrapper while the cell is attached.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun getBroadcastItem(): ResourceItem {
        val resource = (feedItem as DefaultFeedItem).resource
        return resource.innerVideo ?: resource
    }

    /**
     * Returns without doing anything if the cell is detached, or if the video URL, holder
     * presenter, root presenter or action button is missing.
     */
    fun openActionSubmenu() {
        val videoItem = getBroadcastItem()
        val actionInfo =
            ActionInfo.create(
                videoItem.contentType,
                videoItem.contentSubtype,
                videoItem.isAdult,
                videoItem.isHidden
            )

        val viewHolder =
            (view ?: return) as BroadcastScheduleViewHolder

        val videoUrl = videoItem.videoUrl ?: return
        val videoTitle = videoItem.author?.name.orEmpty()
        // A hit count of zero falls back to the hits text: for example, 1500 hits gives "1500",
        // and 0 hits gives the hits text.
        val videoViews = "${videoItem.hits}".takeIf { it != "0" } ?: videoItem.hitsText
        val itemIndex = index
        // The feed position as whole-number text, or null when the item has no analytics position.
        val position = feedItem.analytics?.feedPosition?.toInt()?.toString()
        val parentScreenSlug = viewHolder.presenter?.parentPresenter?.getParentScreenSlug()
        val sourceFrom = (viewHolder.presenter?.parentPresenter as? SourceFromProvider)?.sourceFrom
        val holderPresenter = viewHolder.presenter ?: return
        val rootPresenter = viewHolder.presenter?.rootPresenter ?: return
        val actionButton = viewHolder.actionButton ?: return

        holderPresenter.getVideoActionSubmenu(
            rootPresenter,
            videoUrl,
            videoTitle,
            videoViews,
            sourceFrom,
            actionButton,
            parentScreenSlug,
            itemIndex,
            position,
            actionInfo,
        )
    }

    override fun onAttachView(view: BroadcastScheduleView) {
        // Only broadcast feed items are bound; for any other item the cell is left untouched.
        val feedItem = feedItem as? BroadcastFeedItem ?: return
        val viewHolder = view as BroadcastScheduleViewHolder

        viewHolder.aspectImage?.let { imageView ->
            m.N(imageView, viewHolder.isBlackDesign())
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val target = ViewImageTarget(imageView)
            // A null or blank thumbnail URL leaves the request data null.
            val data = feedItem.thumbnailUrl?.takeIf { !it.isBlank() }?.let { ImageUrl.from(it) }
            val request = ImageRequest.Builder(imageView.context)
                .data(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(onError = { _, _ -> })
            // The shared defaults are applied before the target is set and the request is queued.
            NotificationsCellView.applyDefaults(request)
            request.target(target)
            imageLoader.enqueue(request.build())
        }

        viewHolder.authorAvatarView?.let { imageView ->
            imageView.setImageDrawable(null)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = SingletonImageLoader.get(imageView.context)
            val target = ViewImageTarget(imageView)
            val data = feedItem.avatarUrl?.takeIf { !it.isBlank() }?.let { ImageUrl.from(it) }
            val request = ImageRequest.Builder(imageView.context)
                .data(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(onError = { _, _ -> })
            ImageRequestHelpers.setCornerRadius(request, Dimens.dpToPx(6.0F))
            // Заглушка аватара — скруглённая подложка цвета темы
            val placeholder = MaterialShapeDrawable()
            val color = ThemeAttrs.resolveColor(R.attr.color100to700, viewHolder.itemView.context)
            // If the theme colour cannot be resolved, the placeholder fill is 0, which is fully
            // transparent.
            placeholder.setFillColor(ColorStateList.valueOf(color ?: 0))
            placeholder.setCornerSize(Dimens.dpToPx(6.0F))
            ImageRequestHelpers.setPlaceholder(request, placeholder)
            request.target(target)
            imageLoader.enqueue(request.build())
        }

        viewHolder.progressView?.setSeenPercent(1f)
        viewHolder.liveMarkView?.setVisibility(
            if (feedItem.isLive) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        viewHolder.paidMarkView?.setVisibility(
            if (feedItem.isPaid) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        viewHolder.titleView?.text = feedItem.title

        viewHolder.channelNameView?.setText(feedItem.channelName)
        viewHolder.verifyIconView?.setVisibility(
            if (feedItem.isVerified && feedItem.channelName.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        // Shows the age limit with a plus sign: for example, 18 gives "18+". With no limit the
        // view is hidden.
        viewHolder.ageView?.setText(
            feedItem.ageRestriction?.let {
                "$it+"
            }
        )
        viewHolder.ageView?.setVisibility(
            if (feedItem.ageRestriction == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )

        viewHolder.timeView?.setText("")

        viewHolder.timeStartView?.setText("")
        viewHolder.separatorView?.setVisibility(View.GONE)

        val broadcastManager = (broadcastManagerLazy).value as BroadcastManagerImpl
        // Tracking starts in the manager's own scope, so cancelling this presenter's collectors
        // does not cancel it.
        broadcastManager.scope.launch {
            broadcastManager.startTracking(feedItem)
        }
        val feedClip = (this.feedItem as DefaultFeedItem).resource
        val videoUrl = feedClip.videoUrl.orEmpty()
        // Without a video URL none of the flows below is collected, not even the loading flag.
        if (videoUrl.isNotEmpty()) {
            ViewFinder.collectIn(
                (favouritesFactoryLazy).value.getFavouriteState(videoUrl),
                scope
            ) { isFavourite -> view.setFavourite(isFavourite) }

            // Picks this video's entry from the manager's state map. Null entries are dropped, so
            // the view only receives states that exist.
            ViewFinder.collectIn(
                broadcastManager.states
                    .map { it[videoUrl] }
                    .stateIn(scope, SharingStarted.WhileSubscribed(), null)
                    .filterNotNull(),
                scope
            ) { state -> view.bindBroadcastState(state) }

            ViewFinder.collectIn(ViewFinder.asReadOnly(isLoading), scope) { loading -> view.setLoading(loading) }

            val listId = this.feedItem.analytics?.listId
            if (listId != null) {
                // Keeps the item index in step with this list's tracked position, so the action
                // menu sends the current index.
                ViewFinder.collectIn(
                    (listTrackerLazy).value.positions
                        .map { it[listId] }
                        .stateIn(scope, SharingStarted.WhileSubscribed(), null)
                        .filterNotNull(),
                    scope
                ) { position -> index = position }
            }
        }
    }

    override fun onDetachView(view: BroadcastScheduleView) {
        val feedItem = feedItem as? BroadcastFeedItem
        if (feedItem != null) {
            val broadcastManager = (broadcastManagerLazy).value as BroadcastManagerImpl
            // Stopping is also launched in the manager's scope, so it still runs after the
            // collectors below are cancelled.
            broadcastManager.scope.launch {
                broadcastManager.stopTracking(feedItem)
            }
        }
        scope.coroutineContext.cancelChildren()
    }

    override fun getKoin(): Koin {
        return NotificationsCellView.getGlobalKoin()
    }
}
