package mediaitemext

import androidx.media3.common.MediaItem
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getVideoId

/*
 * Written from its caller (the TV progress auto-update plugin's client half): a media item's video id and play options,
 * and the two checks it makes on a video's options, over the play options the item carries.
 */

/** The id of the video the item plays, null for an item without one. */
val MediaItem.videoId: String?
    get() = getVideoId()

/** The item's play options, null when it has none or plays a live stream. */
fun MediaItem.playOptionsNotLive(): PlayOptions? =
    getPlayOptions()?.takeIf { it !is PlayOptions.Video || it.liveType == PlayOptions.Video.VideoLiveType.NotLive }

/** A video the ad exchange serves (RTB origin). */
fun PlayOptions.Video.isAd(): Boolean = originType is OriginType.Rtb

/** Shorts start from their beginning ([ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager]), so no progress is kept for them. */
fun PlayOptions.Video.isProgressUpdateDisabled(): Boolean = originType is OriginType.Shorts
