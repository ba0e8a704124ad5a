/*
 * Moxy view state for PlayerFragmentView: the presenter calls these methods instead of a real
 * view. Each call is wrapped in a command object, offered to the command queue, forwarded to every
 * attached view, then marked applied. The queue, inherited as mViewCommands, uses each command's
 * strategy to decide what is kept for views that attach later. For that reason every inner command
 * carries the same strategy as its interface method. The mViews set, also inherited, holds the
 * views attached right now.
 */
package ru.renritec.app.ui.fragment.player

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.renritec.app.ui.fragment.player.rotation.Orientation
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo

// Moxy resolves the view state by this generated-style class name.
class `PlayerFragmentView$$State` : MvpViewState<PlayerFragmentView>(), PlayerFragmentView {
    /**
     * Every method below follows the same flow. beforeApply lets the strategy update the queue
     * first, so with AddToEndSingleStrategy an earlier SetNextVideoButtonVisibleCommand is dropped
     * and this one appended. A view that attaches later therefore receives only the latest
     * visibility.
     */
    override fun setNextVideoButtonVisible(visible: Boolean) {
        val setNextVideoButtonVisibleCommand = SetNextVideoButtonVisibleCommand(visible)
        mViewCommands.beforeApply(setNextVideoButtonVisibleCommand)
        // With no view attached, the loop and afterApply are skipped, so the queue keeps whatever
        // beforeApply left there for the next attach.
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setNextVideoButtonVisible(visible)
            }
            // afterApply runs once, after every attached view got the call, so strategies that
            // drop commands once applied can do so here.
            mViewCommands.afterApply(setNextVideoButtonVisibleCommand)
        }
    }

    override fun setPreviousVideoButtonVisible(visible: Boolean) {
        val setPreviousVideoButtonVisibleCommand = SetPreviousVideoButtonVisibleCommand(visible)
        mViewCommands.beforeApply(setPreviousVideoButtonVisibleCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setPreviousVideoButtonVisible(visible)
            }
            mViewCommands.afterApply(setPreviousVideoButtonVisibleCommand)
        }
    }

    override fun setVideoTitle(title: String?) {
        val setVideoTitleCommand = SetVideoTitleCommand(title)
        mViewCommands.beforeApply(setVideoTitleCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setVideoTitle(title)
            }
            mViewCommands.afterApply(setVideoTitleCommand)
        }
    }

    override fun setVideoAuthor(name: String?) {
        val setVideoAuthorCommand = SetVideoAuthorCommand(name)
        mViewCommands.beforeApply(setVideoAuthorCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setVideoAuthor(name)
            }
            mViewCommands.afterApply(setVideoAuthorCommand)
        }
    }

    override fun setHits(hits: String?) {
        val setHitsCommand = SetHitsCommand(hits)
        mViewCommands.beforeApply(setHitsCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setHits(hits)
            }
            mViewCommands.afterApply(setHitsCommand)
        }
    }

    /**
     * Under OneExecutionStateStrategy, a command sent while no view is attached waits in the
     * queue, because afterApply is skipped. It is delivered on the next attach and removed after
     * that run, so an orientation change is applied once rather than replayed on each re-attach.
     */
    override fun setOrientation(orientation: Orientation, lock: Boolean, fullscreen: Boolean) {
        val setOrientationCommand = SetOrientationCommand(orientation, lock, fullscreen)
        mViewCommands.beforeApply(setOrientationCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.setOrientation(orientation, lock, fullscreen)
            }
            mViewCommands.afterApply(setOrientationCommand)
        }
    }
    /**
     * SkipStrategy commands are never stored, so a dialog cancel sent while no view is attached is
     * lost rather than delivered later.
     */
    override fun cancelQualityDialog() {
        val cancelQualityDialogCommand = CancelQualityDialogCommand()
        mViewCommands.beforeApply(cancelQualityDialogCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.cancelQualityDialog()
            }
            mViewCommands.afterApply(cancelQualityDialogCommand)
        }
    }

    /**
     * This is also skipped when no view is attached, so a picker requested while detached never
     * opens, and a re-attached view does not reopen it.
     */
    override fun showQualitiesPicker(qualitiesInfo: RtQualitiesInfo, videoId: String) {
        val showQualitiesPickerCommand = ShowQualitiesPickerCommand(qualitiesInfo, videoId)
        mViewCommands.beforeApply(showQualitiesPickerCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.showQualitiesPicker(qualitiesInfo, videoId)
            }
            mViewCommands.afterApply(showQualitiesPickerCommand)
        }
    }

    /**
     * Like the other SkipStrategy calls, this reaches only the views attached right now.
     */
    override fun minimizePlayer() {
        val minimizePlayerCommand = MinimizePlayerCommand()
        mViewCommands.beforeApply(minimizePlayerCommand)
        if (mViews != null && !mViews.isEmpty()) {
            val iterator = mViews!!.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                view.minimizePlayer()
            }
            mViewCommands.afterApply(minimizePlayerCommand)
        }
    }

    /**
     * Each command's apply replays its call on one view when the queue restores state to a newly
     * attached view. The constructor passes the method name as the tag and the same strategy class
     * as the interface annotation.
     */
    inner class MinimizePlayerCommand : ViewCommand<PlayerFragmentView>("minimizePlayer",
        SkipStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.minimizePlayer()
        }
    }

    /**
     * Holds the qualities info and video id so the picker call can be reproduced exactly. As a
     * SkipStrategy command it is only applied directly, never from the queue.
     */
    inner class ShowQualitiesPickerCommand(val qualitiesInfo: RtQualitiesInfo, val videoId: String) :
        ViewCommand<PlayerFragmentView>("showQualitiesPicker",
            SkipStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.showQualitiesPicker(qualitiesInfo, videoId)
        }
    }

    inner class CancelQualityDialogCommand : ViewCommand<PlayerFragmentView>("cancelQualityDialog",
        SkipStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.cancelQualityDialog()
        }
    }

    /**
     * Keeps all three arguments, so a deferred orientation change reaches the next attached view
     * with the values the presenter sent.
     */
    inner class SetOrientationCommand(val orientation: Orientation, val lock: Boolean, val fullscreen: Boolean) :
        ViewCommand<PlayerFragmentView>("setOrientation", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setOrientation(orientation, lock, fullscreen)
        }
    }

    /**
     * AddToEndSingleStrategy commands like this one keep only their newest instance, so a
     * re-attached view gets the last hit count, including null.
     */
    inner class SetHitsCommand(val hits: String?) :
        ViewCommand<PlayerFragmentView>("setHits", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setHits(hits)
        }
    }

    inner class SetVideoAuthorCommand(val name: String?) :
        ViewCommand<PlayerFragmentView>("setVideoAuthor",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setVideoAuthor(name)
        }
    }

    inner class SetVideoTitleCommand(val title: String?) :
        ViewCommand<PlayerFragmentView>("setVideoTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setVideoTitle(title)
        }
    }

    inner class SetPreviousVideoButtonVisibleCommand(val visible: Boolean) :
        ViewCommand<PlayerFragmentView>("setPreviousVideoButtonVisible",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setPreviousVideoButtonVisible(visible)
        }
    }

    inner class SetNextVideoButtonVisibleCommand(val visible: Boolean) :
        ViewCommand<PlayerFragmentView>("setNextVideoButtonVisible",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PlayerFragmentView) {
            mvpView.setNextVideoButtonVisible(visible)
        }
    }
}
