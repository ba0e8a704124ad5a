/*
 * Sits between PoolImagePresenter and its views. Each method wraps its arguments in a command,
 * records it in the queue, calls every attached view, and then marks the command applied. With
 * AddToEndSingleStrategy the queue keeps only the newest command of each kind. A view that
 * attaches later therefore gets the last state, link and progress value, in queue order.
 */
package ru.renritec.app.ui.fragment.video.poll.states.image

import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `PoolImageView$$State` : com.arellomobile.mvp.viewstate.MvpViewState<ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView>(), ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView {

    /**
     * Lets the queue replay showImage on a view that attaches later; the inner classes below do
     * the same for their own methods.
     */
    inner class ShowImageCommand(val link : String) : ViewCommand<PoolImageView>(
        "showImage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView) {
            view.showImage(link)
        }
    }

    inner class UpdateProgressCommand(val progress : Float) : ViewCommand<PoolImageView>(
        "updateProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView) {
            view.updateProgress(progress)
        }
    }

    inner class SwitchToStateCommand(val state : PoolImageState) : ViewCommand<PoolImageView>(
        "switchToState",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageView) {
            view.switchToState(state)
        }
    }

    override fun showImage(link : String) {
    val command =
        ShowImageCommand(
            link
        )
    // Recording happens before the view check, so calls made while no view is attached are kept
    // for replay. An example is the loadImage call in the presenter's constructor.
    mViewCommands.beforeApply(command)

        // With no view attached, the method returns after recording and afterApply is not called.
        if(hasNotView()) return

        for (view in mViews) {
            view.showImage(
                    link
            )
        }

        mViewCommands.afterApply(command)
    }

    override fun updateProgress(progress : Float) {
    val command =
        UpdateProgressCommand(
            progress
        )
    mViewCommands.beforeApply(command)

        if(hasNotView()) return

        for (view in mViews) {
            view.updateProgress(
                    progress
            )
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToState(state : PoolImageState) {
    val command =
        SwitchToStateCommand(
            state
        )
    mViewCommands.beforeApply(command)

        if(hasNotView()) return

        for (view in mViews) {
            view.switchToState(
                    state
            )
        }

        mViewCommands.afterApply(command)
    }

}
