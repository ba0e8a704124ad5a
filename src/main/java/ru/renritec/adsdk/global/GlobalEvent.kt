/*
 * Groups global ad-control events, of which ForceSkipAd is the only one.
 */
package ru.renritec.adsdk.global

object GlobalEvent {
    sealed interface AdsControlEvent {
        object ForceSkipAd : AdsControlEvent
    }
}
