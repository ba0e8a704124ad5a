/*
 * Turns player UI and playback events into analytics events and sends them through an injected
 * analytics manager. The single dispatch method matches each event type and builds a matching
 * analytics event object. Video ids come from the current media item of the player's controller
 * and, for navigation events, from the neighbouring item in the playlist. Two nested enums turn UI
 * mode strings into values and label the direction of a timeline seek. The class keeps no state
 * between calls, so every event is handled using only itself and the player's current playlist
 * position.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols

import ru.renritec.multiplatform.shared.video.utils.getVideoQualityTitle
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent as PlayerEvent

/**
 * Holds only the manager and a resource provider, so one instance can handle any number of events
 * in any order.
 */
class PlayerControlsOldAnalyticsTracker(
    private val analyticsManager: IAnalyticsManager,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Inside with(analyticsManager), the sendEvent calls go to the manager.
     */
    internal fun handleEvent(event: PlayerEvent, player: MediaSessionPlayer) = with(analyticsManager) {
        // Event types that are not listed fall through to the final else and send nothing, so a
        // new player event is silent until a branch is added here.
        when (event) {
            is PlayerEvent.VideoQualityChanged -> sendEvent(
                PlayerControlsOldAnalyticsEvents.ChooseVideoQuality(
                    newQuality = event.newQuality.let {
                        // Quality labels are resolved from resources, so they follow the current
                        // locale; the old quality is null when the event has none.
                        getVideoQualityTitle(
                            resourcesProvider = resourcesProvider,
                            isAuto = it.isAuto,
                            is60Fps = it.is60Fps,
                            heightPixel = it.heightPixel
                        )
                    },
                    oldQuality = event.oldQuality?.let {
                        getVideoQualityTitle(
                            resourcesProvider = resourcesProvider,
                            isAuto = it.isAuto,
                            is60Fps = it.is60Fps,
                            heightPixel = it.heightPixel
                        )
                    }
                )
            )

            is PlayerEvent.EndScreenNextVideoShown -> sendEvent(
                PlayerControlsOldAnalyticsEvents.ShownEndScreen(
                    currentVideoId = player.controller.currentMediaItem?.getVideoId(),
                    nextVideoId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                        // The next item is looked up only when the controller reports one, so with
                        // no next item nextVideoId is null and getMediaItemAt is never called.
                        getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                    }
                )
            )

            // NextVideoButtonClick, PrevVideoButtonClick and FullscreenButtonClick are matched by
            // equality rather than with is, so they are single objects that carry no data.
            PlayerEvent.NextVideoButtonClick -> sendEvent(
                PlayerControlsOldAnalyticsEvents.NextVideoButtonClick(
                    currentVideoId = player.controller.currentMediaItem?.getVideoId(),
                    nextVideoId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                        getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                    }
                )
            )

            PlayerEvent.PrevVideoButtonClick -> sendEvent(
                PlayerControlsOldAnalyticsEvents.PrevVideoButtonClick(
                    currentVideoId = player.controller.currentMediaItem?.getVideoId(),
                    prevVideoId = player.takeIf { it.controller.hasPreviousMediaItem() }?.run {
                        // Unlike the next-item branches, the previous index is read from the
                        // player itself rather than from its controller.
                        getMediaItemAt(previousMediaItemIndex)?.getVideoId()
                    }
                )
            )

            is PlayerEvent.PlayPauseChangedByUser -> {
                // A single user play/pause toggle sends exactly one event, chosen by whether
                // playback was resumed.
                if (event.isResumed) {
                    sendEvent(
                        PlayerControlsOldAnalyticsEvents.PlayButtonClick(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                } else {
                    sendEvent(
                        PlayerControlsOldAnalyticsEvents.PauseButtonClick(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
            }

            is PlayerEvent.EndScreenNextVideoClicked -> {
                // Here takeIf yields the player or null and the safe-call chain continues from it,
                // which gives the same null result as the run form used in the other next-item
                // branches.
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.EndScreenNextVideoButtonClick(
                        currentVideoId = player.controller.currentMediaItem?.getVideoId(),
                        nextVideoId = player.takeIf { it.controller.hasNextMediaItem() }
                            ?.getMediaItemAt(player.controller.nextMediaItemIndex)
                            ?.getVideoId()
                    )
                )
            }

            is PlayerEvent.EndScreenCancelButtonClick -> {
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.EndScreenCancelButtonClick(
                        currentVideoId = player.controller.currentMediaItem?.getVideoId(),
                        nextVideoId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                            getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                        }
                    )
                )
            }

            is PlayerEvent.RewindTimeline -> {
                // Integer division drops the milliseconds, so a seek starting at 65400 ms is
                // reported as "65"; the direction comes from comparing the start and end
                // positions.
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.TimebarClick(
                        videoId = player.controller.currentMediaItem?.getVideoId(),
                        seekTimeInSeconds = (event.startPositionMs / 1000).toString(),
                        rewindType = RewindType.RewindTypeResolver.resolveType(
                            event.startPositionMs,
                            event.endPositionMs
                        )
                    )
                )
            }

            is PlayerEvent.StopFastPlayback -> {
                // Reports how long fast playback lasted, not where it ended: start 12000 ms and
                // end 17500 ms give 5500 / 1000 = 5, sent as "5", always labelled long_tap.
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.TimebarClick(
                        videoId = player.controller.currentMediaItem?.getVideoId(),
                        seekTimeInSeconds = ((event.endPositionMs - event.startPositionMs) / 1000).toString(),
                        rewindType = RewindType.LONG_TAP.type,
                    )
                )
            }

            is PlayerEvent.ChangeUiMode -> {
                // parse returns null for any unrecognised mode string, so neither condition
                // matches and a transition involving an unknown mode sends nothing.
                if (PlayerUiMode.parse(event.oldUiMode) == PlayerUiMode.Mini &&
                    PlayerUiMode.parse(event.newUiMode) == PlayerUiMode.General
                ) {
                    sendEvent(
                        PlayerControlsOldAnalyticsEvents.SwipePortraitToMiniPlayer(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
                // The two checks cannot both hold for one event, so at most one of the two events
                // is sent per mode change.
                if (PlayerUiMode.parse(event.oldUiMode) == PlayerUiMode.General &&
                    PlayerUiMode.parse(event.newUiMode) == PlayerUiMode.Mini
                ) {
                    sendEvent(
                        PlayerControlsOldAnalyticsEvents.ExpandMiniPlayer(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
            }

            PlayerEvent.FullscreenButtonClick -> {
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.FullscreenButtonClick(
                        player.controller.currentMediaItem?.getVideoId()
                    )
                )
            }

            PlayerEvent.ExitFullscreenSwipeOrButtonClick -> {
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.ExitFullscreenSwipeOrButtonClick(
                        player.controller.currentMediaItem?.getVideoId()
                    )
                )
            }

            is PlayerEvent.VideoWatchedTillEnd -> {
                // End of playback goes through track with a PlayerControlsEvent instead of
                // sendEvent, even though it is inside the same with block.
                track(PlayerControlsEvent.PlaybackEnded)
            }

            is PlayerEvent.GeneralEvent -> Unit
            is PlayerEvent.Subtitle -> {
                // The action gets a start_ prefix when subtitles were set automatically rather
                // than by the user, for example "start_on" instead of "on".
                sendEvent(
                    PlayerControlsOldAnalyticsEvents.ChooseSubtitle(
                        currentVideoId = event.videoId,
                        action = when (event) {
                            is PlayerEvent.Subtitle.None -> if (event.isSelectedByUser) "off" else "start_off"
                            is PlayerEvent.Subtitle.On -> if (event.isSelectedByUser) "on" else "start_on"
                        }
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * The constant names double as the wire format of the UI mode strings that the player events
     * carry.
     */
    enum class PlayerUiMode {
        Pip,
        Mini,
        Hidden,
        General,
        Fullscreen;

        companion object PlayerUiModeParser {
            /**
             * Matching is exact and case-sensitive against the constant names: "Mini" maps to
             * Mini, while "mini" or an empty string maps to null, so it never throws for unknown
             * input the way valueOf would.
             */
            fun parse(mode: String): PlayerUiMode? = when (mode) {
                Pip.name -> Pip
                Mini.name -> Mini
                General.name -> General
                Fullscreen.name -> Fullscreen
                Hidden.name -> Hidden
                else -> null
            }
        }
    }

    /**
     * Each constant carries the lowercase label that goes into the analytics payload.
     */
    enum class RewindType(val type: String) {
        FORWARD("forward"),
        BACK("back"),
        LONG_TAP("long_tap");

        companion object RewindTypeResolver {
            fun resolveType(currentPosition: Long, rewindToPosition: Long): String {
                // The result depends only on the comparison: from 30000 to 10000 the start is
                // greater and the result is "forward"; from 10000 to 30000, or to the same
                // position, it is "back". LONG_TAP is never returned here.
                return if (currentPosition > rewindToPosition) FORWARD.type else BACK.type
            }
        }
    }
}
