/*
 * Tracks ads loaders per video and tells them, on the main thread, which video is current. The
 * init block subscribes to the watcher's videoIdFlow. Each emission runs onVideoChanged, which
 * first deselects every loader for another video and then selects the loader for the current one.
 * Loaders are created through getAdsLoader, which needs a player from setPlayer first. They are
 * stored with addAdsLoader and leave the map through the deleteAdsLoader callback they are given.
 * release detaches the player and releases every stored loader.
 */
package ru.renritec.adsdk.sdk.internal.core.media3

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Q0_2
import kotlinx.coroutines.flow.u0_2
import kotlinx.coroutines.launch
import logging.Logger
import ru.renritec.adsdk.sdk.AdSdk
import ru.renritec.adsdk.sdk.internal.core.CurrentVideoWatcher
import video.VideoId

/**
 * Keeps at most one RenritecAdsLoader per VideoId and notifies them when the current video changes.
 */
internal class AdsLoadersHolder(currentVideoWatcher: CurrentVideoWatcher) {

    /**
     * Written by setPlayer and release and read in getAdsLoader, so the latest reference is
     * visible across threads.
     */
    @Volatile
    private var player: Player? = null

    private val videoIdFlow: u0_2<VideoId?>

    private val adsLoaders: ConcurrentHashMap<VideoId, RenritecAdsLoader>

    init {
        val coroutineScope = CoroutineScope(Dispatchers.Main + Q0_2.b())
        videoIdFlow = currentVideoWatcher.videoIdFlow
        adsLoaders = ConcurrentHashMap<VideoId, RenritecAdsLoader>()

        // Immediate dispatch starts collecting right away when already on the main thread. Each
        // emission's VideoId is unwrapped to its string, or null.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            videoIdFlow.collect { videoId ->
                onVideoChanged(videoId?.value)
            }
        }
    }

    /**
     * filter builds a separate map, so each pass iterates a snapshot. With loaders for "a" and "b"
     * and current "b", "a" is deselected before "b" is selected. A null id deselects all of them.
     */
    private fun onVideoChanged(currentVideoId: String?) {
        val message = "video changed $currentVideoId"
        Log.d("AdSDK", "AdsLoadersHolder : $message")

        // сперва уведомляем loader'ы других роликов
        adsLoaders.filter { (key, _) ->
            key.value != currentVideoId
        }.forEach { (_, value) ->
            value.onVideoDeselected()
        }
        // потом уведомляем loader'ы текущего ролика
        adsLoaders.filter { (key, _) ->
            key.value == currentVideoId
        }.forEach { (_, value) ->
            value.onVideoSelected()
        }
    }

    /**
     * Returns a new loader wired to deleteAdsLoader but does not store it; addAdsLoader does that.
     * It returns null when adsId is not an AdsId or no player is attached.
     */
    fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): RenritecAdsLoader? {
        return if (adsConfiguration.adsId is AdsId) {
            val videoId = (adsConfiguration.adsId as AdsId).videoId

            player?.let { player ->
                RenritecAdsLoader(videoId, player, ::deleteAdsLoader)
            } ?: run {
                val message = "player не привязан, не могу создать adsLoader для $videoId"
                Log.e("AdSDK", "AdsLoadersHolder : $message")
                null
            }
        } else
            null
    }

    /**
     * The identity check makes a loader that addAdsLoader already replaced unable to remove its
     * replacement or clear the watcher's video id.
     */
    private fun deleteAdsLoader(adsLoader: RenritecAdsLoader) {
        val videoId = adsLoader.videoId
        val loader = adsLoaders[VideoId(videoId)]
        if (loader != null && loader === adsLoader) {
            adsLoaders.remove(VideoId(videoId))
            val message = "adsloader[$videoId] удален, adsLoaders: ${adsLoaders.keys}"
            Log.d("AdSDK", "AdsLoadersHolder : $message")

            AdSdk.getCurrentVideoWatcher().clearVideoId(videoId)
        }
    }

    fun getAdsLoader(videoId: String): RenritecAdsLoader? {
        return adsLoaders[VideoId(videoId)]
    }

    /**
     * Any earlier loader for the same video is removed and released before the new one is stored,
     * keeping one per key.
     */
    fun addAdsLoader(adsLoader: RenritecAdsLoader) {
        val videoId = adsLoader.videoId
        adsLoaders.remove(VideoId(videoId))
            ?.apply {
                Logger.log("adsLoader[$videoId] уже существует, удалили его, релизим его")
                release()
                Logger.log("adsLoader[$videoId] очищен")
            }
        adsLoaders[VideoId(videoId)] = adsLoader
        val message = "adsLoader[$videoId] установлен, adsLoaders: ${adsLoaders.keys}"
        Log.d("AdSDK", "AdsLoadersHolder : $message")
    }

    fun setPlayer(player: Player) {
        this.player = player
    }

    /**
     * The player is cleared first so later getAdsLoader calls return null. Values are copied so
     * map changes during release do not disturb the loop.
     */
    fun release() {
        player = null
        ArrayList<RenritecAdsLoader>(adsLoaders.values).forEach { adsLoader ->
            adsLoader.release()
        }
    }
}
