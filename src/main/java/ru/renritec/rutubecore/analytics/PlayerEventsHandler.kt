/*
 * Declares the analytics callbacks a player reports through. Each one receives the video id and
 * the channel name for a playback milestone or a user action, and either value may be null.
 */
package ru.renritec.rutubecore.analytics

interface PlayerEventsHandler {
    fun onPlayClick(videoId: String?, channelName: String?)
    fun start30Sec(videoId: String?, channelName: String?)
    fun videoProgressPercent25(videoId: String?, channelName: String?)
    fun videoProgressPercent50(videoId: String?, channelName: String?)
    fun videoProgressPercent75(videoId: String?, channelName: String?)
    fun videoProgressPercent100(videoId: String?, channelName: String?)
    fun fullscreenClick(videoId: String?, channelName: String?)
    fun qualitySelected(videoId: String?, channelName: String?)
    fun playerSettingsClick(videoId: String?, channelName: String?)
    fun showDescription(videoId: String?, channelName: String?)
    fun onAuthorClicked(videoId: String?, channelName: String?)
    fun firstStart30Sec(videoId: String?, channelName: String?)
    fun onNextClick(videoId: String?, channelName: String?)
    fun playerLoad(videoId: String?, channelName: String?)
    /**
     * Unlike the other callbacks, playerStart requires a non-null video id.
     */
    fun playerStart(videoId: String, channelName: String?)
    /**
     * videoFinish also passes the play time, which may be null.
     */
    fun videoFinish(videoId: String?, channelName: String?, playTime: Long?)
}
