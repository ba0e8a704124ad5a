/*
 * Records each UploadVideoView call as a command object and forwards it to every attached view, so
 * a view that attaches later can be brought up to date by replaying the saved commands. Every
 * override follows the same sequence: build the matching inner command, let the command queue
 * apply that command's strategy, stop if no view is attached, call the method on each view, then
 * run the strategy's after-step. The inner command classes hold the call's arguments and call the
 * same method again in apply. Most commands use AddToEndStrategy and stay queued; showErrorDialog
 * and setCategory use OneExecutionStateStrategy, matching the annotations on UploadVideoView.
 */
package ru.renritec.app.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

/**
 * Implements UploadVideoView itself, so callers use it exactly like a view; mViews and
 * mViewCommands are inherited from MvpViewState.
 */
class `UploadVideoView$$State` :
        MvpViewState<UploadVideoView>(),
        UploadVideoView {

    override fun showErrorDialog(header: String?, text: String, quit: Boolean) {
        val command: ViewCommand<UploadVideoView> = ShowErrorDialogCommand(header, text, quit)
        // beforeApply has to run before the view check, because it is what puts the command into
        // the queue under its strategy, so a call made while no view is attached is still kept for
        // replay.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued
        // until a view attaches and receives it.
        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorDialog(header, text, quit)
        }
        // For OneExecutionStateStrategy this removes the command once it has been delivered, so
        // the error dialog is not shown again when a view reattaches; for AddToEndStrategy it
        // leaves the queue as it is.
        mViewCommands.afterApply(command)
    }

    override fun closeFragment(back: Boolean) {
        val command: ViewCommand<UploadVideoView> = CloseFragmentCommand(back)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.closeFragment(back)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgressUpload(value: Int, textProgress: String) {
        // Under AddToEndStrategy each progress update is appended, so a view attaching mid-upload
        // is replayed every earlier value in order, ending on the latest one.
        val command: ViewCommand<UploadVideoView> = ShowProgressUploadCommand(value, textProgress)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showProgressUpload(value, textProgress)
        }
        mViewCommands.afterApply(command)
    }

    override fun showToast(text: String) {
        val command: ViewCommand<UploadVideoView> = ShowToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun setEmail(email: String?) {
        val command: ViewCommand<UploadVideoView> = SetEmailCommand(email)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setEmail(email)
        }
        mViewCommands.afterApply(command)
    }

    override fun setName(name: String?) {
        val command: ViewCommand<UploadVideoView> = SetNameCommand(name)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setName(name)
        }
        mViewCommands.afterApply(command)
    }

    override fun setImageUrl(avatar_image: String?) {
        val command: ViewCommand<UploadVideoView> = SetImageUrlCommand(avatar_image)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setImageUrl(avatar_image)
        }
        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        // Lock and unlock commands are both appended, so a replay runs them in their original
        // order and leaves the view in the lock state of the last call.
        val command: ViewCommand<UploadVideoView> =
                UnlockScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.unlockScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun lockScreen() {
        val command: ViewCommand<UploadVideoView> =
                LockScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.lockScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun setCategory(category: List<ItemCategory>?) {
        val command: ViewCommand<UploadVideoView> = SetCategoryCommand(category)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setCategory(category)
        }
        mViewCommands.afterApply(command)
    }

    override fun visibleUploadVideoButtom(color: Boolean) {
        val command: ViewCommand<UploadVideoView> = VisibleUploadVideoButtomCommand(color)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.visibleUploadVideoButtom(color)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the tag that identifies the command in the queue, here the
     * method name; the strategy class decides how the command is queued and when it is removed.
     */
    inner class UnlockScreenCommand : ViewCommand<UploadVideoView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.unlockScreen()
        }
    }

    inner class LockScreenCommand : ViewCommand<UploadVideoView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.lockScreen()
        }
    }

    inner class SetImageUrlCommand(val avatar_image: String?) : ViewCommand<UploadVideoView>("setImageUrl", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.setImageUrl(avatar_image)
        }
    }

    inner class SetNameCommand(val name: String?) : ViewCommand<UploadVideoView>("setName", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.setName(name)
        }
    }

    inner class SetEmailCommand(val email: String?) : ViewCommand<UploadVideoView>("setEmail", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.setEmail(email)
        }
    }

    /**
     * UploadVideoView sets no strategy for closeFragment, and this command uses AddToEndStrategy,
     * so replaying to a newly attached view calls closeFragment again with the saved back flag.
     */
    inner class CloseFragmentCommand(val back: Boolean) : ViewCommand<UploadVideoView>("closeFragment", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.closeFragment(back)
        }
    }

    /**
     * The header, text and quit flag are captured so that delivery to a view attached later shows
     * the same dialog as the original call.
     */
    inner class ShowErrorDialogCommand(val header: String?, val text: String, val quit: Boolean) : ViewCommand<UploadVideoView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.showErrorDialog(header, text, quit)
        }
    }

    /**
     * Delivered only once: after reaching an attached view the list is taken out of the queue and
     * is not sent again on reattach; a null list is passed through unchanged.
     */
    inner class SetCategoryCommand(val category: List<ItemCategory>?) : ViewCommand<UploadVideoView>("setCategory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.setCategory(category)
        }
    }

    inner class VisibleUploadVideoButtomCommand(val color: Boolean) : ViewCommand<UploadVideoView>("visibleUploadVideoButtom", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.visibleUploadVideoButtom(color)
        }
    }

    inner class ShowProgressUploadCommand(val value: Int, val textProgress: String) : ViewCommand<UploadVideoView>("showProgressUpload", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.showProgressUpload(value, textProgress)
        }
    }

    inner class ShowToastCommand(val text: String) : ViewCommand<UploadVideoView>("showToast", AddToEndStrategy::class.java) {
        override fun apply(view: UploadVideoView) {
            view.showToast(text)
        }
    }

}
