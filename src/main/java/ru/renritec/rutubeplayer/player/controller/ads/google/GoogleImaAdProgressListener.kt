/*
 * Receives ad lifecycle events; here GoogleImaAdPlayer calls only onError, on playback failures.
 */
package ru.renritec.rutubeplayer.player.controller.ads.google

interface GoogleImaAdProgressListener {
    fun onLoadSuccess()
    fun onLoadError()
    fun onComplete()
    fun onPauseContentVideo()
    fun onError()
    fun onAdClicked()
    fun onAdSkipped()

}
