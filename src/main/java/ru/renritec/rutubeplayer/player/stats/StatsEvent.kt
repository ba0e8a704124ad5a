/*
 * Lists the playback statistics events, each carrying a CountMode (SINGLE_CALL by default) and a
 * startDelayMatters flag (false by default).
 */
package ru.renritec.rutubeplayer.player.stats

import ru.renritec.tv.feature.legacyplayer.player.stats.CountMode

enum class StatsEvent(
    val countMode: CountMode = CountMode.SINGLE_CALL,
    val startDelayMatters : Boolean = false
) {
    statload,
    statstart,
    statend,
    statevent,
    statpause(CountMode.EXACTLY_OR_INDEFINITE, true),
    statresume(CountMode.EXACTLY_OR_INDEFINITE, true),
    statfirstQuartile,
    statmiddle,
    statthirdQuartile,
    /**
     * Rewind uses EXACTLY instead of EXACTLY_OR_INDEFINITE, unlike pause, resume and the
     * fullscreen events, yet still sets startDelayMatters.
     */
    statrewind(CountMode.EXACTLY, true),
    statfullscreen(CountMode.EXACTLY_OR_INDEFINITE, true),
    statexitFullscreen(CountMode.EXACTLY_OR_INDEFINITE, true),

    /**
     * The ad, heartbeat, watchtime and chromecast events set only the count mode, so
     * startDelayMatters stays false for them.
     */
    adsend(CountMode.EXACTLY),
    adreceive(CountMode.EXACTLY),
    adstart(CountMode.EXACTLY),

    heartbeat(CountMode.EXACTLY),
    watchtime(CountMode.EXACTLY),
    statchromecast(CountMode.EXACTLY_OR_INDEFINITE);
}
