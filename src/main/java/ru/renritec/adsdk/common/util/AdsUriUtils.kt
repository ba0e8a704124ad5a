/*
 * Encodes a video id and player id as query parameters v and p of an ads-scheme Uri and reads them
 * back.
 */
package ru.renritec.adsdk.common.util

import android.net.Uri
import androidx.media3.exoplayer.ExoPlayer
import ru.renritec.adsdk.common.clazz.lightweight.id.PlayerId
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.log.AdSdkLogger

object AdsUriUtils {
	/**
	 * p holds ExoPlayer.id, the player's hashCode as text, so extractPlayerId returns the same
	 * PlayerId.
	 */
	fun generateAdsUri(videoId: VideoId, player: ExoPlayer): Uri {
		return Uri.Builder()
			.scheme("ads")
			.appendQueryParameter("v", videoId.value)
			.appendQueryParameter("p", player.id.toString())
			.build()
	}

	/**
	 * A missing v gives null without logging; an exception while reading is logged and also gives
	 * null.
	 */
	fun extractVideoId(adsUri: Uri): VideoId? {
		return try {
			adsUri.getQueryParameter("v")?.let(::VideoId)
		} catch (e: Throwable) {
			AdSdkLogger.e("некорректный adsUri: $adsUri, cause = $e")
			null
		}
	}

	fun extractPlayerId(adsUri: Uri): PlayerId? {
		return try {
			adsUri.getQueryParameter("p")?.let(::PlayerId)
		} catch (e: Throwable) {
			AdSdkLogger.e("некорректный adsUri: $adsUri, cause = $e")
			null
		}
	}
}
