/*
 * Moxy view state that turns each VideoDescriptionView call into a command object. The call is
 * recorded in mViewCommands, forwarded to every attached view, and then confirmed with afterApply.
 * While no view is attached, the command is still recorded, so a view that attaches later has it
 * replayed through the command's apply method. The strategy on each command decides what stays in
 * the queue. AddToEndSingleStrategy keeps only the newest command of the same class, so a new view
 * gets only the latest details, label, subscription and bell state. SingleStateStrategy clears the
 * queue and keeps just that command.
 */
package ru.renritec.rutubecore.ui.fragment.video.description

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

/**
 * ViewState for [VideoDescriptionView]; the class name is looked up by Moxy.
 */
open class `VideoDescriptionView$$State` : MvpViewState<VideoDescriptionView?>(), VideoDescriptionView {
    /**
     * Command class for setVideoDetails method
     */
    inner class SetVideoDetailsCommand(val textDetails: String) :
        ViewCommand<VideoDescriptionView?>(
            "setVideoDetails",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * Used when commands are replayed to a newly attached view. The view is asserted non-null
         * because Moxy only replays to attached views.
         */
        override fun apply(mvpView: VideoDescriptionView?) {
            mvpView!!.setVideoDetails(textDetails)
        }
    }

    /**
     * Command class for setSubscribersLabel method
     */
    inner class SetSubscribersLabelCommand(val label: String) :
        ViewCommand<VideoDescriptionView?>(
            "setSubscribersLabel",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: VideoDescriptionView?) {
            mvpView!!.setSubscribersLabel(label)
        }
    }

    /**
     * Command class for setSubscriptionState method
     */
    inner class SetSubscriptionStateCommand(val state: SubscribableState) :
        ViewCommand<VideoDescriptionView?>(
            "setSubscriptionState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: VideoDescriptionView?) {
            mvpView!!.setSubscriptionState(state)
        }
    }

    /**
     * Command class for setBellState method
     */
    inner class SetBellStateCommand(val state: SubscriptionType) :
        ViewCommand<VideoDescriptionView?>(
            "setBellState",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: VideoDescriptionView?) {
            mvpView!!.setBellState(state)
        }
    }

    /**
     * Command class for reset method
     */
    inner class ResetCommand : ViewCommand<VideoDescriptionView?>(
        "reset",
        SingleStateStrategy::class.java
    ) {
        /**
         * Replaying this after a reset leaves a reattached view in its reset state, since nothing
         * earlier survives in the queue.
         */
        override fun apply(mvpView: VideoDescriptionView?) {
            mvpView!!.reset()
        }
    }

    override fun setVideoDetails(textDetails: String) {
        val command: ViewCommand<VideoDescriptionView?> = SetVideoDetailsCommand(textDetails)
        // The command is recorded before the view check so that calls made while detached are not
        // lost.
        mViewCommands.beforeApply(command)
        // With no views, the method returns here, so afterApply is skipped; the command stays
        // queued for replay.
        if (hasNotView()) return
        // Each attached view receives the same value directly, without going through the command's
        // apply.
        for (view in mViews) {
            view!!.setVideoDetails(textDetails)
        }
        // afterApply is reached only once the call has gone to at least one view.
        mViewCommands.afterApply(command)
    }

    override fun setSubscribersLabel(label: String) {
        val command: ViewCommand<VideoDescriptionView?> = SetSubscribersLabelCommand(label)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.setSubscribersLabel(label)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSubscriptionState(state: SubscribableState) {
        val command: ViewCommand<VideoDescriptionView?> = SetSubscriptionStateCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.setSubscriptionState(state)
        }
        mViewCommands.afterApply(command)
    }

    override fun setBellState(state: SubscriptionType) {
        val command: ViewCommand<VideoDescriptionView?> = SetBellStateCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.setBellState(state)
        }
        mViewCommands.afterApply(command)
    }

    override fun reset() {
        // Recording this command drops every earlier command. A view that attaches afterwards
        // replays only reset plus any setters issued after it.
        val command: ViewCommand<VideoDescriptionView?> = ResetCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view!!.reset()
        }
        mViewCommands.afterApply(command)
    }
}
