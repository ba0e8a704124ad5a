package ru.renritec.adsdk.sdk.internal.common.clazz

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.log.Logger

/*
 * The sdk generation's ads-tag URI helpers (written from their callers: MediaItemExtension builds
 * the URI, RenritecAdsLoaderImpl reads the video id back, AdsLoaderControllerImpl compares the
 * player ids). Same scheme as the built twin ru.renritec.adsdk.common.util.AdsUriUtils /
 * PlayerUtils: "ads" URI with the video id in v and the player id (hash code) in p.
 */

private const val TAG = "AdsUri"

/** The player's id: its hash code as a string. */
internal fun ExoPlayer.getPlayerId(): String = hashCode().toString()

/** An "ads" URI naming this video and the given player. */
internal fun VideoId.getAdsUri(player: ExoPlayer): Uri =
    Uri.Builder()
        .scheme("ads")
        .appendQueryParameter("v", value)
        .appendQueryParameter("p", player.getPlayerId())
        .build()

/** The player id of an ads URI; null when p is missing or the URI can't be read. */
internal fun Uri.getPlayerId(): String? =
    try {
        getQueryParameter("p")
    } catch (e: Throwable) {
        Logger.e(TAG, "некорректный adsUri: $this, cause = $e")
        null
    }

/** The video id of an ads URI; null when v is missing or the URI can't be read. */
internal fun getVideoId(adsUri: Uri): VideoId? =
    try {
        adsUri.getQueryParameter("v")?.let(::VideoId)
    } catch (e: Throwable) {
        Logger.e(TAG, "некорректный adsUri: $adsUri, cause = $e")
        null
    }
