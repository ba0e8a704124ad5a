/*
 * Receives the URL when a chunk starts and bytes when it finishes.
 */
package ru.renritec.tv.feature.legacyplayer.player.upstream

interface RtDownloadListener {
    fun onStartBufferingChunk(url:String)
    fun onFinishBufferingChunk(bytesLoaded: Long, url: String)
}
