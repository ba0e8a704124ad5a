package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules.base

/**
 * Если WatchTime floor позицию - не проверяем, поэтому всегда true.
 * */
internal abstract class WatchTimeAdBreakRule : AdBreakRule() {

    /**
     * Watch-time starts are never checked against the content length.
     */
    final override fun isAbsoluteStartTimeFitsVideo(
        absoluteStartTimeSec: Long,
        contentDuration: Long,
        postrollWindow: Long,
    ): Boolean = true
}
