/*
 * Callbacks for ad playback to report progress, readiness, buffering and loading errors.
 */
package ru.renritec.rutubeapi.network.vast

interface IVastAdEvents {

    fun onAdProgress(position: Long, duration: Long)

    fun onAdReadyForPlay()

    fun onBufferingProgress(progress: Float)

    fun onErrorLoading(e: Exception?)
}
