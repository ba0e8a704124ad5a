/*
 * Routes player events on a PlaybackState2 to the tracker and to metadata updates. Stop-type
 * events, and some UI mode changes, drop the tracker. Ready, seek and buffering events use the
 * current item, pause and resume use the previous item, and start uses the next item. Each of
 * these derives an offline flag from the playlist content first and the video content second
 * before calling updateFromMetadata. Quality events are turned into a byte code that is sent to
 * the tracker.
 */
package unnamed

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.video.RenritecContent

internal fun PlaybackState2.onEvent(event: ProviderBase) {
    when (event) {
        is StoppedEvent, is EmptyProvider -> {
            // Stops the tracker and then clears it, so later calls through the safe-call tracker
            // reference do nothing.
            playerHolder.tracker?.stop()
            playerHolder.tracker = null
        }

        is ReadyEvent, is SeekEvent, is BufferingEvent -> {
            // Nothing is updated when the player has no current item.
            val metadata = player.delegate.currentItem()
            if (metadata != null) {
                // Playlist content takes precedence: its isOffline is used when present, otherwise
                // the video's downloaded flag, otherwise false.
                val playlistContent = playlistHolder.value.currentSource() as RenritecPlaylistContent?
                val videoContent = videoState.value.currentSource() as RenritecContent?
                val isOffline = playlistContent?.isOffline
                    ?: videoContent?.isDownloadedVideo
                    ?: false
                val playlistId = (playlistHolder.value.currentSource() as RenritecPlaylistContent?)?.playlistId
                // With playlists enabled, the flag passed is whether a non-empty playlist id
                // exists, in place of the offline flag; for example, an id of "" gives false.
                updateFromMetadata(metadata, if (playlistEnabled) { playlistId != null && playlistId.isNotEmpty() } else isOffline)
            }
        }

        is PauseEvent, is ResumeEvent -> {
            // Proceeds only when the player reports a previous item, and both the metadata and the
            // sources then come from that previous position.
            val current = player.takeIf { it.delegate.hasPreviousItem() }
            if (current != null) {
                val metadata = current.itemAt(player.delegate.previousItemIndex())
                val playlistContent = playlistHolder.value.previousSource() as RenritecPlaylistContent?
                val videoContent = videoState.value.previousSource() as RenritecContent?
                val isOffline = playlistContent?.isOffline
                    ?: videoContent?.isDownloadedVideo
                    ?: false
                updateFromMetadata(metadata, isOffline)
            }
        }

        is StartEvent -> {
            // Proceeds only when a next item exists; its metadata comes from nextItemIndex.
            val current = player.takeIf { it.delegate.hasNextItem() }
            if (current != null) {
                val metadata = current.itemAt(player.nextItemIndex())

                // Source of the next item as stored by the playlist plugin
                val playlist = playlistHolder.value
                // For the next item, the source is read from that item's extras bundle. This
                // happens only when the item belongs to this plugin, has extras and holds a
                // PLUGIN_SOURCE_KEY bundle; if any of these is missing, the source stays null.
                var playlistSource: MediaSessionPlayerContentSource? = null
                if (playlist.player.delegate.hasNextItem()) {
                    val next = playlist.player.itemAt(playlist.player.nextItemIndex())
                    if (isOwnedBy(next, playlist)) {
                        val sourceClass = playlist.sourceClass
                        val extras = next.metadata.extras
                        if (extras != null) {
                            val bundle = extras.getBundle("PLUGIN_SOURCE_KEY")
                            if (bundle != null) {
                                // The bundle's class loader is set to the source class's loader
                                // before the parcelable is read, so that the bundle can unparcel
                                // that class.
                                bundle.classLoader = sourceClass.classLoader
                                playlistSource = getParcelableCompat(bundle, "PLUGIN_SOURCE_KEY", sourceClass) as MediaSessionPlayerContentSource?
                            }
                        }
                    }
                }
                val playlistContent = playlistSource as RenritecPlaylistContent?

                // Source of the next item as stored by the video plugin
                val video = videoState.value
                // Repeats the same lookup against the video plugin's player and source class.
                var videoSource: MediaSessionPlayerContentSource? = null
                if (video.player.delegate.hasNextItem()) {
                    val next = video.player.itemAt(video.player.nextItemIndex())
                    if (isOwnedBy(next, video)) {
                        val sourceClass = video.sourceClass
                        val extras = next.metadata.extras
                        if (extras != null) {
                            val bundle = extras.getBundle("PLUGIN_SOURCE_KEY")
                            if (bundle != null) {
                                bundle.classLoader = sourceClass.classLoader
                                videoSource = getParcelableCompat(bundle, "PLUGIN_SOURCE_KEY", sourceClass) as MediaSessionPlayerContentSource?
                            }
                        }
                    }
                }
                val videoContent = videoSource as RenritecContent?

                val isOffline = playlistContent?.isOffline
                    ?: videoContent?.isDownloadedVideo
                    ?: false
                updateFromMetadata(metadata, isOffline)
            }
        }

        is PositionEvent -> updateStream(event.id, event.isEnabled, event.payload, event.isForced)

        is QualityEvent -> {
            val action = event.track
            val height = action.height
            val isAuto = action.isAuto
            val mimeType = action.mimeType
            // Auto quality gives 120 for av01 and 100 for other types. A fixed quality maps the
            // rounded height to 21..32 for av01 or to 1..9 for other types, and to 0 for any
            // height not listed. For example, av01 at a height that rounds to 720 gives 25, while
            // the same height in another type gives 5.
            qualityCode = if (isAuto) {
                if (mimeType == "video/av01") 120 else 100
            } else if (mimeType == "video/av01") {
                when (roundToStandardHeight(height)) {
                    144 -> 21
                    240 -> 22
                    360 -> 23
                    480 -> 24
                    720 -> 25
                    1080 -> 26
                    1440 -> 27
                    2160 -> 28
                    3072 -> 29
                    4320 -> 30
                    8640 -> 31
                    17280 -> 32
                    else -> 0
                }
            } else {
                when (roundToStandardHeight(height)) {
                    144 -> 1
                    240 -> 2
                    360 -> 3
                    480 -> 4
                    720 -> 5
                    1080 -> 6
                    1440 -> 7
                    2160 -> 8
                    3072 -> 9
                    else -> 0
                }
            }.toByte()
            // Both branches send the same arguments: the key, the code, and either -1 for auto or
            // the track height as a short.
            if (event.isUserInitiated) {
                playerHolder.tracker?.sendQuality(key, qualityCode, if (isAuto) (-1).toShort() else height.toShort())
            } else {
                playerHolder.tracker?.sendQuality(key, qualityCode, if (isAuto) (-1).toShort() else height.toShort())
            }
        }

        is UiModeEvent -> if (playlistEnabled && event.previous == "Hidden" && event.current != "Hidden") {
            // Runs only with playlists enabled and only when the mode leaves "Hidden".
            playerHolder.tracker?.stop()
            playerHolder.tracker = null
        }

        else -> Unit
    }
}
