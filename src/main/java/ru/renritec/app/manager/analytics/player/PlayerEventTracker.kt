/*
 * Declares the callback the player calls when its screen is shown.
 */
package ru.renritec.app.manager.analytics.player

interface PlayerEventTracker {

    fun onScreenShown(
        videoId: String,
        isLive: Boolean
    )
}
