/*
 * Declares the callbacks that report an instream ad's load result, errors, completion, skip and
 * volume changes.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx

interface YandexAdProgressListener {
    fun onLoadSuccess()
    fun onLoadError()
    fun onError()
    fun onPauseContentVideo()
    fun onComplete()
    fun onAdSkipped()
    fun onAdSoundChanged(volume: Float)
}
