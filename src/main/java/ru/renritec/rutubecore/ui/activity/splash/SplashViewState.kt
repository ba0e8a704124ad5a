/*
 * Models splash states: started, looped, and ended with deep link data that may be null.
 */
package ru.renritec.rutubecore.ui.activity.splash

internal sealed class SplashViewState {

    object Started : SplashViewState()

    object Looped : SplashViewState()

    data class Ended(val data: DeeplinkData?) : SplashViewState()
}
