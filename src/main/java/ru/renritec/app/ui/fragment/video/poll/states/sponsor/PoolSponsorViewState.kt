/*
 * Sits between the presenter and the fragments. Each view method wraps its arguments in a command,
 * records it in the command queue, and then forwards the call to every attached view. While no
 * view is attached only the recording happens. The library later replays the queue through each
 * command's apply.
 */
package ru.renritec.app.ui.fragment.video.poll.states.sponsor

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

/*
* View state that records and replays PoolSponsorView commands
*/
internal class `PoolSponsorView$$State`
    : MvpViewState<PoolSponsorView>(),
    PoolSponsorView {
    // The "switchToState" tag and the strategy decide which earlier queued command this one
    // replaces.
    inner class SwitchToStateCommand(val state: PoolSponsorState) :
        ViewCommand<PoolSponsorView>(
            "switchToState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PoolSponsorView) {
            mvpView.switchToState(state)
        }
    }

    override fun switchToState(state: PoolSponsorState) {
        val switchToStateCommand =
            SwitchToStateCommand(state)
        // Recording happens before the attachment check, so calls made with no view attached, such
        // as those from the presenter's init, are still replayed later.
        mViewCommands.beforeApply(switchToStateCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews!!) {
            view.switchToState(state)
        }
        // afterApply lets the strategy adjust the queue once the views have run the command.
        mViewCommands.afterApply(switchToStateCommand)
    }

    inner class ShowImageCommand(val link: String) :
        ViewCommand<PoolSponsorView>(
            "showImage",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PoolSponsorView) {
            mvpView.showImage(link)
        }
    }

    override fun showImage(link: String) {
        val showImageCommand =
            ShowImageCommand(link)
        mViewCommands.beforeApply(showImageCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews!!) {
            view.showImage(link)
        }
        mViewCommands.afterApply(showImageCommand)
    }

    // Only the newest progress value stays queued, so a reattaching view jumps straight to the
    // current fraction instead of replaying every tick.
    inner class UpdateProgressCommand(val progress: Float) :
        ViewCommand<PoolSponsorView>(
            "updateProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PoolSponsorView) {
            mvpView.updateProgress(progress)
        }
    }

    override fun updateProgress(progress: Float) {
        val updateProgressCommand =
            UpdateProgressCommand(progress)
        mViewCommands.beforeApply(updateProgressCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews!!) {
            view.updateProgress(progress)
        }
        mViewCommands.afterApply(updateProgressCommand)
    }
}
