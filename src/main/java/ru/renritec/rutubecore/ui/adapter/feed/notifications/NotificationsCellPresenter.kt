/*
 * Fills a notification cell and handles taps on it. onAttachView either switches the holder to its
 * authorization stub or fills the title, subtitle, date, unread dot, image and swipe actions from
 * the notification. Subscriptions and other categories take different branches throughout. onClick
 * reacts only for the subscriptions category: it sends one analytics event, then opens the link
 * through the deeplink manager or the navigator. With no link it falls back to the base click.
 * Dependencies come from the global Koin context, and the position offset comes from the holder
 * through setPositionProvider.
 */
package ru.renritec.rutubecore.ui.adapter.feed.notifications

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.core.view.children

import analytics.AnalyticsEvent
import analytics.NotificationsAnalytics

import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.target.ImageViewTarget

import ru.renritec.rutubecore.model.feeditems.FeedItem

import images.circleCrop
import images.roundedCorners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.Navigator

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import routing.AppRouter

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.fromString
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem

import utils.DateUtils
import utils.dpToPx

class NotificationsCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<NotificationsCellView>(feedItem), KoinComponent {

    /**
     * The offset is 0 until the holder calls setPositionProvider, and onClick subtracts the
     * provided value from the item index.
     */
    private var positionProvider: () -> Int = { 0 }

    /**
     * Coroutines launched from onClick run on the main dispatcher. Because of SupervisorJob, a
     * failure in one of them does not cancel the scope for the others.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The cast requires the feed item to be a NotificationsFeedItem, and any other type throws
     * ClassCastException when the presenter is built. The notification itself may be null.
     */
    private val feedItemData = (feedItem as NotificationsFeedItem).notification

    /**
     * Overriding getKoin makes every inject below resolve from the global Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * This is computed once, at construction. A null notification or category gives false, and
     * then onClick does nothing.
     */
    private val isSubscriptionsType = feedItemData?.category == "subscriptions"

    /**
     * Koin's inject delegates resolve on first access, not at construction.
     */
    private val navigatorLazy: Navigator by inject()

    private val routerLazy: AppRouter by inject()

    private val deeplinkManagerLazy: DeeplinkManager by inject()

    private val analyticsLazy: Any by inject()

    private val analyticsTrackerLazy: NotificationsAnalytics by inject()

    fun setPositionProvider(provider: () -> Int) {
        positionProvider = provider
    }

    override fun onAttachView(view: NotificationsCellView) {
        // The cast requires the attached view to be a NotificationsCellHolder, since binding and
        // setAuthorized live there.
        with(view as NotificationsCellHolder) {
            // A stub item shows only the authorization layout and skips all content binding.
            if ((feedItem as NotificationsFeedItem).isAuthStub) {
                setAuthorized(true)
                return
            }
            val content = feedItemData?.content
            // Content mode is restored before the null check, so a recycled holder leaves stub
            // mode even when the notification is missing.
            setAuthorized(false)
            feedItemData ?: return

            // Subscriptions prefer the primary fields and other notifications prefer the secondary
            // ones. For example, with primaryTitle A and secondaryTitle B, a subscription shows A
            // and any other notification shows B. With both titles null, the title is empty.
            if (isSubscriptionsType) {
                val channelName = content?.primaryTitle ?: content?.secondaryTitle ?: ""
                binding.title.text = channelName
                val description = content?.primaryText ?: content?.secondaryText ?: ""
                binding.subtitle.text = description
            } else {
                val videoTitle = content?.secondaryTitle ?: content?.primaryTitle ?: ""
                binding.title.text = videoTitle
                val channelName = content?.secondaryText ?: content?.primaryText ?: ""
                binding.subtitle.text = channelName
            }

            // Falls back to the current time when the server date is missing or unparsable
            val time = feedItemData.date?.let { date ->
                runCatching { DateUtils.serverDateFormat.parse(date)?.time }.getOrNull()
            } ?: System.currentTimeMillis()
            binding.dateText.text = DateUtils.formatDate(itemView.context, time)

            // The dot shows only when isRead is exactly false, so a null isRead hides it as if the
            // notification were read.
            binding.unreadIndicator.visibility = if (feedItemData.isRead == false) View.VISIBLE else View.GONE

            // Subscriptions show a rounded preview, other notifications a round icon
            if (isSubscriptionsType) {
                val imageView = binding.image
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                val imageLoader = imageView.context.imageLoader
                // A missing or blank URL becomes null, so the request gets null data instead of an
                // ImageUrl built from an empty string.
                val previewUrl = (content?.previewUrl ?: "").takeUnless { it.isBlank() }
                // Caching is on in memory and on disk, and the same rounded drawable serves as
                // both the placeholder and the error image.
                val request = ImageRequest.Builder(imageView.context)
                    .data(previewUrl?.let { ImageUrl.fromString(it) })
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {})
                    .apply { roundedCorners(dpToPx(10f)) }
                    .placeholder(R.drawable.video_placeholder_rounded_rect)
                    .error(R.drawable.video_placeholder_rounded_rect)
                    .target(ImageViewTarget(imageView))
                    .build()
                imageLoader.enqueue(request)
            } else {
                val imageView = binding.image
                val imageLoader = imageView.context.imageLoader
                val avatarUrl = (content?.avatarUrl ?: "").takeUnless { it.isBlank() }
                // Same request as above, but for the avatar, with a circle crop and the round
                // placeholder.
                val request = ImageRequest.Builder(imageView.context)
                    .data(avatarUrl?.let { ImageUrl.fromString(it) })
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {})
                    .apply { circleCrop() }
                    .placeholder(R.drawable.video_placeholder_round)
                    .error(R.drawable.video_placeholder_round)
                    .target(ImageViewTarget(imageView))
                    .build()
                imageLoader.enqueue(request)
            }

            // Subscriptions list the delete and mute actions, while other notifications list
            // delete only.
            lateinit var visibleBalloons: Set<NotificationsUnderlayActions>
            if (isSubscriptionsType) {
                visibleBalloons = setOf(
                    NotificationsUnderlayActions.DELETE,
                    NotificationsUnderlayActions.MUTE_CHANNEL
                )
            } else {
                visibleBalloons = setOf(
                    NotificationsUnderlayActions.DELETE
                )
            }

            with(binding.actionsContainer) {
                // Every child is hidden first so a recycled holder keeps no action from its
                // previous binding. Each entry of visibleBalloons then sets its own button's
                // visibility.
                children.forEach { it.visibility = View.GONE }
                visibleBalloons.forEach {
                    when (it) {
                        NotificationsUnderlayActions.DELETE -> binding.deleteButton.visibility = View.VISIBLE
                        NotificationsUnderlayActions.MUTE_CHANNEL -> binding.muteButton.visibility = View.GONE
                    }
                }
                requestLayout()
            }
        }
    }

    override fun onClick(rect: Rect) {
        // Taps on non-subscription notifications are ignored, including the base click handling.
        if (!isSubscriptionsType) {
            return
        }

        val cellUrl = feedItemData?.content?.link
        // The position is index plus one minus the provider's offset; for example, index 5 with
        // offset 2 gives 4. With no index it is -1.
        val itemPosition = index?.let { it + 1 - positionProvider() } ?: -1

        // Links to a channel are reported as a channel event, everything else as a video event
        val channelId = cellUrl?.let {
            // Group 2 is the digit run between channel, tv or person and the next slash, so
            // /channel/123/ gives 123. Digits with no slash after them give null, and the tap is
            // reported as a video event.
            Regex("/(channel|tv|person)/(\\d+)/").find(it)?.groupValues?.get(2)
        }

        // The event is sent before any navigation, whether or not the link is blank.
        analyticsTrackerLazy.analyticsManager.sendEvent(
            if (channelId != null) {
                AnalyticsEvent(
                    "kanal",
                    "content_in_list_position" to itemPosition,
                    "channel_id" to channelId
                )
            } else {
                AnalyticsEvent(
                    "video",
                    "content_in_list_position" to itemPosition,
                    "content_id" to (feedItemData?.contentId ?: ""),
                    "event_element_link" to cellUrl,
                    "content_category_id" to feedItemData?.category,
                    "content_subcategory_id" to feedItemData?.subcategory,
                    "content_list_position" to feedItemData?.content?.secondaryText,
                    "content_type" to (feedItemData?.contentType ?: "video")
                )
            }
        )
        // Links the deeplink manager accepts are handled in the app after the router goes back one
        // screen. Other links go to navigator.openUrl. Each path then launches its own follow-up
        // call on the main-thread scope.
        cellUrl?.takeUnless(String::isBlank)?.let {
            if (deeplinkManagerLazy.canHandle(it)) {
                routerLazy.back()
                deeplinkManagerLazy.handle(it)
                coroutineScope.launch {
                    onDeeplinkOpened(this@NotificationsCellPresenter)
                }
            } else {
                navigatorLazy.openUrl(it)
                coroutineScope.launch {
                    onDeeplinkFallback(this@NotificationsCellPresenter)
                }
            }
        } ?: run {
            // A null or blank link hands the tap to the base presenter.
            super.onClick(rect)
        }
    }
}
