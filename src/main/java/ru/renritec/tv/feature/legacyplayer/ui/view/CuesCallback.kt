package ru.renritec.tv.feature.legacyplayer.ui.view

import com.google.android.exoplayer2.text.Cue

/**
 * Слушатель для PlayerView.
 * */
internal interface CuesCallback {
    /**
     * Колбек на изменение состояние Субтитров
     *
     * @param cues текущее состояние субтитров
     * @param playbackState new playback state. One of [Player.STATE_IDLE], [Player.STATE_BUFFERING],
     *
     * [Player.STATE_READY], or [Player.STATE_ENDED].
     * */
    fun onCues(cues: List<Cue>, playbackState: Int?)
}
