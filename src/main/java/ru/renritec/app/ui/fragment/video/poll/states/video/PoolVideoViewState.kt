/*
 * Records each PoolVideoView call as a command and forwards it to every attached view. Each method
 * builds its command, hands it to mViewCommands.beforeApply, returns early when no view is
 * attached, calls the same method on all views and then calls afterApply. Every command uses
 * AddToEndSingleStrategy, so the queue holds at most one command per method, the latest. A view
 * attached later therefore receives the current states, texts, player, progress and pause flag
 * rather than the full history.
 */
package ru.renritec.app.ui.fragment.video.poll.states.video

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.google.android.exoplayer2.SimpleExoPlayer

class `PoolVideoView$$State` : MvpViewState<PoolVideoView>(), PoolVideoView {
    /**
     * The tag and strategy decide how this entry replaces earlier ones in the queue. apply replays
     * the stored states onto one view.
     */
    inner class SwitchToStateCommand(val states: Set<PoolVideoState>) : ViewCommand<PoolVideoView>("switchToState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.switchToState(states)
        }
    }

    override fun switchToState(states: Set<PoolVideoState>) {
        val command = SwitchToStateCommand(states)
        // Recording happens before the no-view check, so a call made while no view is attached is
        // still kept for replay.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToState(states)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetFatalErrorTextCommand(val text: String) : ViewCommand<PoolVideoView>("setFatalErrorText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.setFatalErrorText(text)
        }
    }

    override fun setFatalErrorText(text: String) {
        val command = SetFatalErrorTextCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setFatalErrorText(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetRecoverableErrorTextCommand(val text: String) : ViewCommand<PoolVideoView>("setRecoverableErrorText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.setRecoverableErrorText(text)
        }
    }

    override fun setRecoverableErrorText(text: String) {
        val command = SetRecoverableErrorTextCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setRecoverableErrorText(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetExoPlayerCommand(val simpleExoPlayer: SimpleExoPlayer?) : ViewCommand<PoolVideoView>("setExoPlayer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.setExoPlayer(simpleExoPlayer)
        }
    }

    /**
     * A null player is recorded like any other value, so a later view is told there is no player
     * instead of getting a released one.
     */
    override fun setExoPlayer(simpleExoPlayer: SimpleExoPlayer?) {
        val command = SetExoPlayerCommand(simpleExoPlayer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setExoPlayer(simpleExoPlayer)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetProgressCommand(val playbackPosition: Long?, val bufferedPosition: Long?, val duration: Long?) : ViewCommand<PoolVideoView>("setProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.setProgress(playbackPosition, bufferedPosition, duration)
        }
    }

    /**
     * Called about every 60 ms while playing. Because each new command replaces the previous one,
     * the queue keeps only the latest progress.
     */
    override fun setProgress(playbackPosition: Long?, bufferedPosition: Long?, duration: Long?) {
        val command = SetProgressCommand(playbackPosition, bufferedPosition, duration)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgress(playbackPosition, bufferedPosition, duration)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetPausedCommand(val paused: Boolean) : ViewCommand<PoolVideoView>("setPaused", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PoolVideoView) {
            view.setPaused(paused)
        }
    }

    override fun setPaused(paused: Boolean) {
        val command = SetPausedCommand(paused)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setPaused(paused)
        }

        mViewCommands.afterApply(command)
    }

}
