/*
 * Turns a submenu action on a video, channel or playlist into a single analytics click event and
 * sends it through the analytics manager. trackResult first reads the current screen from the
 * screen tracker and the action's analytics value. It returns early when that value is null.
 * Player playback mode is checked before the screen type. Either the player or the screen type
 * decides which fields go into an intermediate SubmenuEventParams, and combinations with no branch
 * send nothing. The params are then copied into a SubmenuItemClick, with a reduced field set for
 * downloads.
 */
package ru.renritec.app.ui.fragment.submenu

import actions.SubmenuAction
import screens.AnalyticsScreenTracker
import screens.ChannelScreen
import screens.CatalogScreen
import screens.FeedScreen
import screens.LikedVideosScreen
import screens.PlaylistScreen
import screens.SearchScreen
import screens.ShelfScreen
import screens.ShortsScreen
import screens.SubscriptionsScreen
import screens.UserScreen
import screens.UserVideosScreen
import screens.VideoScreen
import screens.WatchLaterScreen
import playback.PlaybackMode
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.fragment.submenu.RenritecSubmenuAnalyticsEvent.SubmenuEventContext
import ru.renritec.player.main.PlayerController
import ru.renritec.rutubecore.ui.fragment.submenu.SubmenuAnalyticsTracker
import content.ContentType

/**
 * Keeps no state of its own, because every call reads the screen state and playback mode fresh
 * from the injected tracker and controller. The event therefore reflects whatever is showing at
 * the moment trackResult runs.
 */
class RenritecSubmenuAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val newPlayerController: PlayerController,
    private val analyticsScreenTracker: AnalyticsScreenTracker,
) : SubmenuAnalyticsTracker {

    /**
     * Sends at most one event per call and returns Unit. Nothing is tracked when the action has no
     * analytics value or when the screen and action pair matches no branch below.
     */
    override fun trackResult(
        analyticsActionSubmenu: SubmenuAction, videoId: String,
        authorId: String?, position: Int?,
        shelvePosition: Int?, shelveId: String?,
        playerCurrentVideoId: String?,
        playlistId: String?, contentType: ContentType?,
    ) {
        val screenState = analyticsScreenTracker.screenState()
        // Actions without an analytics value are dropped here, before any screen or player checks
        // run.
        val analyticsValue = analyticsActionSubmenu.analyticsValue() ?: return

        val submenuEventParams = when {
            // This branch comes before all screen checks, so a submenu used while the player is in
            // General or Fullscreen mode is attributed to the video page even if the screen
            // tracker reports another screen.
            newPlayerController.playbackMode() == PlaybackMode.General || newPlayerController.playbackMode() == PlaybackMode.Fullscreen -> {
                // A non-null playlistId picks the playlist context over recommendations. In both
                // cases the screen name is built from the player's video, so "abc" gives
                // "/video/abc" and a null id gives a null screen name.
                if (playlistId != null) {
                    SubmenuEventParams(
                        eventContext = SubmenuEventContext.VIDEO_PLAYLIST,
                        screenName = playerCurrentVideoId?.let { "/video/$playerCurrentVideoId" },
                        contentId = videoId,
                        inListPosition = position,
                        playlistId = playlistId,
                        contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                    )
                } else {
                    SubmenuEventParams(
                        eventContext = SubmenuEventContext.VIDEO_RECOMMENDATIONS,
                        screenName = playerCurrentVideoId?.let { "/video/$playerCurrentVideoId" },
                        contentId = videoId,
                        inListPosition = position,
                        shelveId = shelveId,
                        contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                    )
                }
            }

            // Uses the fixed SCREEN_NAME constant instead of asking the screen state for its name.
            // Position is left out for video complaints.
            screenState is SubscriptionsScreen -> {
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.SUBSCRIPTIONS,
                    screenName = SubscriptionsScreen.SCREEN_NAME,
                    contentId = videoId,
                    inListPosition = if (analyticsActionSubmenu != SubmenuAction.COMPLAIN_VIDEO) position else null,
                    contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            screenState is FeedScreen || screenState is SearchScreen -> {
                // Feed and search share the watch-history context, but removing an item from
                // history sends a null context while keeping the other fields.
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.WATCH_HISTORY
                        .takeUnless { analyticsActionSubmenu == SubmenuAction.REMOVE_FROM_HISTORY },
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = if (analyticsActionSubmenu != SubmenuAction.COMPLAIN_VIDEO) position else null,
                    contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            screenState is ChannelScreen -> {
                // Only these three actions produce an event on a channel screen. Any other action
                // yields null here, which reaches the ?: return below and tracks nothing.
                when (analyticsActionSubmenu) {
                    SubmenuAction.COMPLAIN_CHANNEL -> {
                        SubmenuEventParams(
                            eventContext = SubmenuEventContext.CHANNEL,
                            screenName = screenState.screenName(),
                            inListPosition = position,
                            playlistId = playlistId,
                            channelId = authorId,
                        )
                    }

                    SubmenuAction.COMPLAIN_VIDEO -> {
                        SubmenuEventParams(
                            eventContext = SubmenuEventContext.CHANNEL,
                            screenName = screenState.screenName(),
                            contentId = videoId.takeIf { it.isNotEmpty() },
                            inListPosition = position,
                            playlistId = playlistId,
                            channelId = authorId,
                        )
                    }

                    // Blocking carries only the screen name and channel id, with no event context,
                    // content or position.
                    SubmenuAction.BLOCK_USER -> SubmenuEventParams(
                        screenName = screenState.screenName(),
                        channelId = authorId,
                    )

                    else -> null
                }
            }

            // Unlike the channel screen, every action other than blocking produces a CHANNEL event
            // here, including ones the channel branch drops.
            screenState is VideoScreen || screenState is UserVideosScreen || screenState is UserScreen -> {
                when (analyticsActionSubmenu) {
                    SubmenuAction.BLOCK_USER -> SubmenuEventParams(
                        screenName = screenState.screenName(),
                        channelId = authorId,
                    )

                    else -> {
                        SubmenuEventParams(
                            eventContext = SubmenuEventContext.CHANNEL,
                            screenName = screenState.screenName(),
                            contentId = videoId,
                            inListPosition = position,
                            channelId = authorId,
                            contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                        )
                    }
                }
            }

            screenState is PlaylistScreen -> {
                // The playlist id comes from the screen state, not from the argument. The author
                // is sent as channel id only for watch-later add or remove and for video
                // complaints.
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.PLAYLIST,
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = position,
                    playlistId = screenState.playlistId(),
                    channelId = if (analyticsActionSubmenu == SubmenuAction.ADD_TO_WATCH_LATER || analyticsActionSubmenu == SubmenuAction.REMOVE_FROM_WATCH_LATER || analyticsActionSubmenu == SubmenuAction.COMPLAIN_VIDEO) authorId else null,
                    contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            screenState is WatchLaterScreen -> {
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.WATCH_LATER,
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = position,
                    contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            // This is the only screen branch that sends both shelf position and shelf id. The
            // recommendations branch passes shelf id alone.
            screenState is CatalogScreen || screenState is ShelfScreen -> {
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.CATALOG,
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = position,
                    shelvePosition = shelvePosition,
                    shelveId = shelveId,
                    contentType = if (contentType != null && isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            screenState is ShortsScreen -> {
                // Content type is passed without a null check, which gives the same result as the
                // other branches because a null input stays null.
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.SHORTS,
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = position,
                    contentType = if (isNeedContentType(analyticsActionSubmenu)) contentType else null,
                )
            }

            screenState is LikedVideosScreen -> {
                // Content type is sent for every action, bypassing isNeedContentType. List
                // position survives only when a shelf position exists, and shelf position only for
                // shorts. For example, position 5, shelf 2 and SHORTS give 5 and 2, while a null
                // shelf position gives null for both.
                SubmenuEventParams(
                    eventContext = SubmenuEventContext.LIKED_VIDEOS,
                    screenName = screenState.screenName(),
                    contentId = videoId,
                    inListPosition = position.takeIf { shelvePosition != null },
                    shelvePosition = shelvePosition.takeIf { contentType == ContentType.SHORTS },
                    contentType = contentType,
                )
            }

            else -> null
        } ?: return

        // Download events drop context, playlist and channel, and replace missing shelf values
        // with "na". A shelf position of 3 becomes "3" and null becomes "na", whereas the other
        // branch keeps nulls as nulls.
        val analyticsEvent = if (analyticsActionSubmenu == SubmenuAction.DOWNLOAD_VIDEO) {
            RenritecSubmenuAnalyticsEvent.SubmenuItemClick(
                submenuAction = analyticsValue,
                screenName = submenuEventParams.screenName,
                contentId = submenuEventParams.contentId,
                inListPosition = submenuEventParams.inListPosition,
                shelvePosition = submenuEventParams.shelvePosition?.toString() ?: "na",
                shelveId = submenuEventParams.shelveId ?: "na",
                contentType = submenuEventParams.contentType,
            )
        } else {
            RenritecSubmenuAnalyticsEvent.SubmenuItemClick(
                submenuAction = analyticsValue,
                eventContext = submenuEventParams.eventContext,
                screenName = submenuEventParams.screenName,
                contentId = submenuEventParams.contentId,
                inListPosition = submenuEventParams.inListPosition,
                shelvePosition = submenuEventParams.shelvePosition?.toString(),
                shelveId = submenuEventParams.shelveId,
                playlistId = submenuEventParams.playlistId,
                channelId = submenuEventParams.channelId,
                contentType = submenuEventParams.contentType,
            )
        }

        // Reached only when both early returns were passed, so each call tracks at most this one
        // event.
        analyticsManager.track(analyticsEvent)
    }

    /**
     * Only share, video complaint and download attach content type in the branches that call this.
     * For every other action those branches send null.
     */
    private fun isNeedContentType(analyticsActionSubmenu: SubmenuAction): Boolean {
        return analyticsActionSubmenu == SubmenuAction.SHARE
                || analyticsActionSubmenu == SubmenuAction.COMPLAIN_VIDEO
                || analyticsActionSubmenu == SubmenuAction.DOWNLOAD_VIDEO
    }

    /**
     * Intermediate holder whose fields all default to null, so each branch above sets only what
     * its screen and action report. Any field a branch leaves out stays null in the event.
     */
    data class SubmenuEventParams(
        val eventContext: SubmenuEventContext? = null,
        val screenName: String? = null,
        val contentId: String? = null,
        val inListPosition: Int? = null,
        val shelvePosition: Int? = null,
        val shelveId: String? = null,
        val playlistId: String? = null,
        val channelId: String? = null,
        val contentType: ContentType? = null,
    )
}
