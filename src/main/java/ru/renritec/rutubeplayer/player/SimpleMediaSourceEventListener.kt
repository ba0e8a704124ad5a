/*
 * Provides do-nothing bodies for the load, format and discard callbacks of ExoPlayer's
 * MediaSourceEventListener, so a subclass overrides only the events it needs. Every override here
 * returns Unit without using its arguments.
 */
package ru.renritec.rutubeplayer.player

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * It is marked abstract even though it has no abstract members, so it can only be used through a
 * subclass or an anonymous object.
 */
abstract class SimpleMediaSourceEventListener :
    MediaSourceEventListener {
    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) = Unit

    /**
     * Here mediaPeriodId is non-nullable, unlike in the other callbacks, so overrides must keep
     * that type.
     */
    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId,
        mediaLoadData: MediaLoadData,
    ) = Unit
}
