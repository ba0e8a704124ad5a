/*
 * Receives notice of each chunk load starting and finishing, with its size.
 */
package ru.renritec.rutubeplayer.player.upstream

interface RtDownloadListener {
    fun onStartBufferingChunk(url: String)
    fun onFinishBufferingChunk(bytesLoaded: Long, url: String)
}
