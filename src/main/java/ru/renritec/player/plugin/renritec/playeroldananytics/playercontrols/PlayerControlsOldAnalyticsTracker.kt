package ru.renritec.player.plugin.renritec.playeroldananytics.playercontrols

import formatting.formatString
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.core.ResourcesProvider
import ru.renritec.analytics.old.core.manager.LegacyAnalyticsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent

/**
 * Translates player events into legacy analytics events; each call sends at most one event, and
 * unmatched events send none.
 */
class PlayerControlsOldAnalyticsTracker(
    private val analyticsManager: LegacyAnalyticsManager,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Inside with(analyticsManager), the one-argument track calls go to the manager, not to this
     * two-argument method.
     */
    fun track(event: PlayerEvent, player: MediaSessionPlayer) = with(analyticsManager) {
        when (event) {
            is PlayerEvent.MediaItemEvent -> track(
                PlayerControlsEvent.QualityChanged(
                    to = event.main().let {
                        // Quality labels are resolved from resources, so they follow the current
                        // locale; from is null when the event has no extra.
                        formatString(
                            resProvider = resourcesProvider,
                            res = it.stringRes,
                            quantityRes = it.pluralRes,
                            count = it.count
                        )
                    },
                    from = event.extra()?.let {
                        formatString(
                            resProvider = resourcesProvider,
                            res = it.stringRes,
                            quantityRes = it.pluralRes,
                            count = it.count
                        )
                    }
                )
            )

            is PlayerEvent.ItemTransition -> track(
                PlayerControlsEvent.ItemTransition(
                    currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                    nextTrackId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                        // The next index is read only when a next item exists; otherwise the id is
                        // null.
                        getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                    }
                )
            )

            PlayerEvent.NextRequested -> track(
                PlayerControlsEvent.NextRequested(
                    currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                    nextTrackId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                        getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                    }
                )
            )

            PlayerEvent.PreviousRequested -> track(
                PlayerControlsEvent.PreviousRequested(
                    currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                    nextTrackId = player.takeIf { it.controller.hasPreviousMediaItem() }?.run {
                        // Read only when a previous item exists; otherwise the id is null.
                        getMediaItemAt(previousMediaItemIndex)?.getVideoId()
                    }
                )
            )

            is PlayerEvent.PlayPauseEvent -> {
                if (event.isPlaying) {
                    track(
                        PlayerControlsEvent.Play(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                } else {
                    track(
                        PlayerControlsEvent.Pause(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
            }

            is PlayerEvent.NextTrack -> {
                // Same guard as the run blocks, written as a safe-call chain.
                track(
                    PlayerControlsEvent.NextTrack(
                        currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                        nextTrackId = player.takeIf { it.controller.hasNextMediaItem() }
                            ?.getMediaItemAt(player.controller.nextMediaItemIndex)
                            ?.getVideoId()
                    )
                )
            }

            is PlayerEvent.SkipToNext -> {
                track(
                    PlayerControlsEvent.SkipToNext(
                        currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                        nextTrackId = player.takeIf { it.controller.hasNextMediaItem() }?.run {
                            getMediaItemAt(controller.nextMediaItemIndex)?.getVideoId()
                        }
                    )
                )
            }

            is PlayerEvent.SeekEvent -> {
                track(
                    PlayerControlsEvent.Seek(
                        currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                        seconds = (event.currentPosition / 1000).toString(),
                        rewindType = RewindType.RewindTypeResolver.resolveType(
                            event.currentPosition,
                            event.rewindToPosition
                        )
                    )
                )
            }

            is PlayerEvent.LongTapSeekEvent -> {
                track(
                    PlayerControlsEvent.Seek(
                        currentTrackId = player.controller.currentMediaItem?.getVideoId(),
                        seconds = ((event.endPosition - event.startPosition) / 1000).toString(),
                        rewindType = RewindType.LONG_TAP.type,
                    )
                )
            }

            is PlayerEvent.UiModeChangedEvent -> {
                // Unknown mode strings parse to null and match neither branch, so no event is
                // sent. The two conditions exclude each other, so at most one event is sent.
                if (PlayerUiMode.parse(event.from()) == PlayerUiMode.Mini &&
                    PlayerUiMode.parse(event.to()) == PlayerUiMode.General
                ) {
                    track(
                        PlayerControlsEvent.CollapseToMini(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
                if (PlayerUiMode.parse(event.from()) == PlayerUiMode.General &&
                    PlayerUiMode.parse(event.to()) == PlayerUiMode.Mini
                ) {
                    track(
                        PlayerControlsEvent.ExpandFromMini(
                            player.controller.currentMediaItem?.getVideoId()
                        )
                    )
                }
            }

            PlayerEvent.FullscreenOpened -> {
                track(
                    PlayerControlsEvent.FullscreenOpened(
                        player.controller.currentMediaItem?.getVideoId()
                    )
                )
            }

            PlayerEvent.FullscreenClosed -> {
                track(
                    PlayerControlsEvent.FullscreenClosed(
                        player.controller.currentMediaItem?.getVideoId()
                    )
                )
            }

            is PlayerEvent.PlaybackEnded -> {
                // This event carries no media id.
                track(PlayerControlsEvent.PlaybackEnded)
            }

            is PlayerEvent.GeneralEvent -> Unit
            is PlayerEvent.SubtitlesToggleEvent -> {
                track(
                    PlayerControlsEvent.SubtitlesToggle(
                        videoId = event.videoId,
                        state = when (event) {
                            is PlayerEvent.SubtitlesToggleEvent.Off -> if (event.userInitiated) "off" else "start_off"
                            is PlayerEvent.SubtitlesToggleEvent.On -> if (event.userInitiated) "on" else "start_on"
                        }
                    )
                )
            }

            else -> Unit
        }
    }

    enum class PlayerUiMode {
        Pip,
        Mini,
        Hidden,
        General,
        Fullscreen;

        companion object PlayerUiModeParser {
            /**
             * Exact, case-sensitive match on the enum names; unlike valueOf, an unknown string
             * returns null instead of throwing.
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
     * The type strings are the values sent in the analytics event.
     */
    enum class RewindType(val type: String) {
        FORWARD("forward"),
        BACK("back"),
        LONG_TAP("long_tap");

        companion object RewindTypeResolver {
            fun resolveType(currentPosition: Long, rewindToPosition: Long): String {
                return if (currentPosition > rewindToPosition) FORWARD.type else BACK.type
            }
        }
    }
}
