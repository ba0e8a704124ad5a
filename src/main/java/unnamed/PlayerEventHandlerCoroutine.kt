/*
 * Turns player events into analytics calls and keeps the current video id in step with the player.
 * The first when sends a PlayerEvent or ActionEvent through owner.analytics.target, reading the
 * current and upcoming items from player.controller. The second when updates
 * owner.videoState.currentVideoId. Both run for every event, so one UiModeChanged can both send an
 * event and change the stored id. A seek reports deltaMs in whole seconds truncated toward zero,
 * so 1500 ms gives "1" and -2500 ms gives "-2". A long tap always reports "0".
 */
package unnamed

class PlayerEventHandlerCoroutine(
    private val owner: PlayerAnalyticsHandler,
    private val player: PlayerState,
) {
    suspend operator fun invoke(event: ProviderBase) {
        // The cast throws ClassCastException if the target is not an AnalyticsTracker2, so no
        // event of any kind is sent or stored then.
        with(owner.analytics.target as AnalyticsTracker2) {
            with(player.controller) {
                // The numeric playerAction selects the kind of player event.
                when (event) {
                    is PlaybackStarted -> sendEvent(
                        action = PlayerEvent(
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                            newVideoId = if (hasNextItem()) {
                                // itemAt is called only when hasNextItem is true. Otherwise
                                // newVideoId stays null.
                                player.itemAt(nextItemIndex()).let(PlayOptionsUtils::getVideoId)
                            } else {
                                null
                            },
                            playerAction = 0
                        )
                    )
                    // PlaybackPaused, PlaybackCompleted and the two SkipEvent cases are matched
                    // with equals against the event rather than by type.
                    PlaybackPaused -> sendEvent(
                        action = PlayerEvent(
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                            newVideoId = if (hasNextItem()) {
                                player.itemAt(nextItemIndex()).let(PlayOptionsUtils::getVideoId)
                            } else {
                                null
                            },
                            playerAction = 4
                        )
                    )
                    PlaybackCompleted -> sendEvent(
                        action = PlayerEvent(
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                            newVideoId = if (hasFollowingItem()) {
                                // Completion looks ahead with hasFollowingItem and
                                // followingItemIndex instead of the next-item pair used by start,
                                // pause and volume.
                                player.itemAt(player.followingItemIndex()).let(PlayOptionsUtils::getVideoId)
                            } else {
                                null
                            },
                            playerAction = 7
                        )
                    )
                    is FullscreenChanged -> {
                        // Entering fullscreen sends action 6 and leaving it sends 5. Neither
                        // carries a next video id.
                        if (event.isFullscreen) {
                            sendEvent(
                                action = PlayerEvent(
                                    playerAction = 6,
                                    videoId = currentItem()?.let(PlayOptionsUtils::getVideoId)
                                )
                            )
                        } else {
                            sendEvent(
                                action = PlayerEvent(
                                    videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                                    playerAction = 5
                                )
                            )
                        }
                    }
                    is VolumeChanged -> {
                        // Any VolumeChanged is reported as action 8 with the same current and next
                        // ids as playback start, whatever the new volume is.
                        sendEvent(
                            action = PlayerEvent(
                                playerAction = 8,
                                videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                                newVideoId = if (hasNextItem()) {
                                    player.itemAt(nextItemIndex()).let(PlayOptionsUtils::getVideoId)
                                } else {
                                    null
                                }
                            )
                        )
                    }
                    is SeekPerformed -> sendEvent(
                        action = PlayerEvent(
                            playerAction = MultiPurposeHandler.directionFor(
                                event.deltaMs,
                                event.positionMs
                            ),
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                            rewindTime = (event.deltaMs / 1000L).toString()
                        )
                    )
                    is LongTapSeek -> sendEvent(
                        action = PlayerEvent(
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId),
                            playerAction = NavigationAction.LONG_TAP.getType(),
                            rewindTime = (0L / 1000L).toString()
                        )
                    )
                    is UiModeChanged -> {
                        // General to Mini sends action 9 and Mini to General sends action 2. Any
                        // other pair of modes sends nothing here.
                        if (DisplayMode.parsePictureInPictureMode(event.newUiMode) == DisplayMode.Mini
                            && DisplayMode.parsePictureInPictureMode(event.oldUiMode) == DisplayMode.General
                        ) {
                            sendEvent(
                                action = PlayerEvent(
                                    playerAction = 9,
                                    videoId = currentItem()?.let(PlayOptionsUtils::getVideoId)
                                )
                            )
                        }
                        if (DisplayMode.parsePictureInPictureMode(event.newUiMode) == DisplayMode.General
                            && DisplayMode.parsePictureInPictureMode(event.oldUiMode) == DisplayMode.Mini
                        ) {
                            sendEvent(
                                action = PlayerEvent(
                                    playerAction = 2,
                                    videoId = currentItem()?.let(PlayOptionsUtils::getVideoId)
                                )
                            )
                        }
                    }
                    // A backward skip is action 3 and a forward skip is action 1, each carrying
                    // only the current video id.
                    SkipEvent.Backward -> sendEvent(
                        action = PlayerEvent(
                            playerAction = 3,
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId)
                        )
                    )
                    SkipEvent.Forward -> sendEvent(
                        action = PlayerEvent(
                            playerAction = 1,
                            videoId = currentItem()?.let(PlayOptionsUtils::getVideoId)
                        )
                    )
                    is SubtitlesEvent -> {
                        // The when is exhaustive, so these two subtypes are the only
                        // SubtitlesEvent kinds it accepts. A change not made by the user gets the
                        // start_ prefix, for example an automatic enable gives "start_on".
                        val action = when (event) {
                            is SubtitlesDisabled -> {
                                if (event.isUserAction) "off"
                                else "start_off"
                            }
                            is SubtitlesEnabled -> {
                                if (event.isUserAction) "on"
                                else "start_on"
                            }
                        }
                        sendEvent(
                            action = ActionEvent(
                                name = "subtitles",
                                action = action,
                                EventParam("video_id", event.videoId)
                            )
                        )
                    }
                    else -> {}
                }
            }
        }

        // Each update loops on compareAndSet until its swap lands, so the new value ends up stored
        // even if another writer changed it in between.
        with(owner.videoState.currentVideoId) {
            when (event) {
                is VideoOpened -> {
                    // Opening a video stores the current item's id, or null when there is no
                    // current item.
                    do {
                        val previous = value
                    } while (!compareAndSet(
                            previous,
                            with(player.controller) { currentItem()?.let(PlayOptionsUtils::getVideoId) }
                        )
                    )
                }
                is VideoClosed -> {
                    // Closing a video clears the stored id unconditionally.
                    do {
                        val previous = value
                    } while (!compareAndSet(previous, null))
                }
                is UiModeChanged -> {
                    // On Hidden, a stored id equal to the current item's id is cleared and any
                    // other is replaced by it. For example, stored "a" with current "a" gives
                    // null, and stored "a" with current "b" gives "b".
                    if (DisplayMode.parsePictureInPictureMode(event.newUiMode) == DisplayMode.Hidden) {
                        if (value == with(player.controller) { currentItem()?.let(PlayOptionsUtils::getVideoId) }) {
                            do {
                                val previous = value
                            } while (!compareAndSet(previous, null))
                        } else {
                            do {
                                val previous = value
                            } while (!compareAndSet(
                                    previous,
                                    with(player.controller) { currentItem()?.let(PlayOptionsUtils::getVideoId) }
                                )
                            )
                        }
                        // pendingState is reset on every switch to Hidden, whichever branch ran
                        // above.
                        owner.videoState.pendingState = null
                    }
                }
                else -> {}
            }
        }
    }
}
