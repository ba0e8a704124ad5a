/*
 * Display contract driven by PoolVideoPresenter. Under AddToEndSingleStrategy each command keeps
 * only its latest call, which is replayed to views attached later.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.android.exoplayer2.SimpleExoPlayer

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PoolVideoView : MvpView {
    fun switchToState(states: Set<PoolVideoState>)
    fun setFatalErrorText(text: String)
    fun setRecoverableErrorText(text: String)
    fun setExoPlayer(simpleExoPlayer: SimpleExoPlayer?)
    /**
     * Null values mean the presenter holds no player.
     */
    fun setProgress(playbackPosition: Long?, bufferedPosition: Long?, duration: Long?)
    fun setPaused(paused: Boolean)
}
