/*
 * Turns each emitted playable content value into a player display item, or null, and forwards the
 * result downstream, nulls included. Null content and content whose class the plugin ignores map
 * to null before any type checks. Otherwise the content type decides: live content wraps its item,
 * paid subscription content starts playback and maps to null, and video content becomes a timer,
 * subscription or playback error stub.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StreamBlockReason

// Maps playable content to the item shown by the player and forwards it to the next collector.
class PlayOptionsItemMapper(
    val next: ValueCollector,
    val host: PlayerPluginController
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        val content = value as PlayableContent?
        val mapped: Any?
        if (content == null) {
            mapped = null
        } else if (content::class in host.plugin.ignoredClasses) {
            mapped = null
        } else {
            val context = host.context
            mapped = when (content) {
                is UnsupportedContent -> null
                is PaidSubscriptionContent -> {
                    val playbackStarter = host.playbackStarter.value
                    playbackStarter.startPlayback(content.title, content.videoId, PlaybackStartSource.PLAY_OPTIONS, true)
                    null
                }
                is LiveContent -> LiveItem(content.item)
                is VideoContent -> {
                    // Date-gated access is checked before the block reason and error code; a
                    // missing till date is passed as an empty string.
                    if (content.accessType == ContentAccessType.BY_TILL_DATE || content.accessType == ContentAccessType.BY_START_DATE) {
                        TimerStub(content.subtitle, content.formattedTillDate ?: "", content.backgroundImage)
                    } else if (content.blockReason == StreamBlockReason.NoSubscription) {
                        SubscriptionItem(content.itemTitle, content.title, content.subtitle, content.backgroundImage, content.productCode)
                    } else {
                        val num = content.errorCode
                        // Error code 2005 gets the fixed restriction message, while any other
                        // code, or no code, builds the detailed stub below.
                        if (num == null || num != 2005) {
                            val mediaItem = host.player.source.currentMediaItem()
                            // Without a current media item, or when its options are not video
                            // options, the content and author names stay null.
                            val params = if (mediaItem != null) PlayOptionsUtils.getPlayOptions(mediaItem) else null
                            val videoParams = params as? PlayOptions.Video
                            // The fixed string resource is used only when the title is null and a
                            // channel name exists; with neither, the title is null.
                            val titleStr = if (content.title != null) content.title else if (content.channelName != null) context.getString(R.string.rt_player_will_auto_continue_from_next_playlist_item) else null
                            val subtitle = content.subtitle
                            val bg = content.backgroundImage
                            val retryStrategy = content.retryStrategy
                            val fatalCode = content.fatalErrorCode
                            val contentName = if (videoParams != null) videoParams.title else null
                            val authorName = videoParams?.author?.name
                            PlaybackErrorStub(titleStr, subtitle, bg, fatalCode, contentName, authorName, retryStrategy)
                        } else {
                            PlaybackErrorStub(context.getString(R.string.rt_player_will_have_restriction_by_root_zero), null, content.backgroundImage, content.retryStrategy)
                        }
                    }
                }
            }
        }
        next.emit(mapped)
    }
}
