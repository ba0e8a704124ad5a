/*
 * Mirrors every UploadVideoView call to the attached views and records it as a command, so a view
 * that attaches later can have the recorded calls replayed to it. Each override follows the same
 * sequence: build a command holding the arguments, hand it to mViewCommands.beforeApply, return
 * early when no view is attached, call the same method on each view in mViews, then call
 * afterApply. The inner command classes carry the arguments and a strategy. AddToEndStrategy keeps
 * every call in order. OneExecutionStateStrategy lets a command be dropped once it has been
 * delivered.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

class `UploadVideoView$$State` : MvpViewState<UploadVideoView>(), UploadVideoView {

    /**
     * The command is recorded before the view check, so a lock issued with no view attached is
     * still applied when a view arrives; on that early return afterApply is skipped.
     */
    override fun lockScreen() {
        val command = LockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // mViews can hold several views, and each one gets the call directly, not through the
        // recorded command.
        for (view in mViews) {
            view.lockScreen()
        }

        // afterApply lets the command's strategy adjust the stored queue after delivery; for the
        // add-to-end commands here the entry stays in place.
        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        val command = UnlockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.unlockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun setImageUrl(avatar_image: String?) {
        val command = SetImageUrlCommand(avatar_image)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setImageUrl(avatar_image)
        }

        mViewCommands.afterApply(command)
    }

    override fun setName(name: String?) {
        val command = SetNameCommand(name)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setName(name)
        }

        mViewCommands.afterApply(command)
    }

    override fun setEmail(email: String?) {
        val command = SetEmailCommand(email)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setEmail(email)
        }

        mViewCommands.afterApply(command)
    }

    override fun closeFragment(back: Boolean) {
        val command = CloseFragmentCommand(back)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeFragment(back)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This command uses OneExecutionStateStrategy, so once afterApply runs it is removed and a
     * reattached view does not show the same dialog again.
     */
    override fun showErrorDialog(header: String?, text: String, quit: Boolean) {
        val command = ShowErrorDialogCommand(header, text, quit)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(header, text, quit)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Also one-execution, so the category list reaches a view once instead of being replayed on
     * every attach.
     */
    override fun setCategory(category: List<ItemCategory>?) {
        val command = SetCategoryCommand(category)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setCategory(category)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each progress call is appended under AddToEndStrategy, so a view attaching after updates at
     * 10, 40 and 70 receives all three in that order and ends on 70.
     */
    override fun showProgressUpload(value: Int, textProgress: String) {
        val command = ShowProgressUploadCommand(value, textProgress)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showProgressUpload(value, textProgress)
        }

        mViewCommands.afterApply(command)
    }

    override fun visibleUploadVideoButtom(color: Boolean) {
        val command = VisibleUploadVideoButtomCommand(color)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.visibleUploadVideoButtom(color)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(text: String) {
        val command = ShowToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The string passed to ViewCommand is the tag under which the strategy stores the command; it
     * matches the view method it replays.
     */
    inner class LockScreenCommand: ViewCommand<UploadVideoView>("lockScreen", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.lockScreen()
        }
    }

    inner class UnlockScreenCommand: ViewCommand<UploadVideoView>("unlockScreen", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.unlockScreen()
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

    inner class CloseFragmentCommand(val back: Boolean): ViewCommand<UploadVideoView>("closeFragment", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.closeFragment(back)
        }

    }

    /**
     * The header may be null while text is required, matching the interface signature; the
     * interface's defaults for header and quit do not apply here, because callers of this class
     * pass all three values explicitly.
     */
    inner class ShowErrorDialogCommand(val header: String?,
                                       val text: String,
                                       val quit: Boolean
    ) : ViewCommand<UploadVideoView>("showErrorDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.showErrorDialog(header, text, quit)
        }
    }

    inner class SetCategoryCommand(val category: List<ItemCategory>?) : ViewCommand<UploadVideoView>("setCategory", OneExecutionStateStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.setCategory(category)
        }
    }

    /**
     * Stores both the numeric value and the display text, so a replay shows the same pair that was
     * sent.
     */
    inner class ShowProgressUploadCommand(val value: Int, val textProgress: String) : ViewCommand<UploadVideoView>("showProgressUpload", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.showProgressUpload(value, textProgress)
        }
    }

    inner class VisibleUploadVideoButtomCommand (val color: Boolean) : ViewCommand<UploadVideoView>("visibleUploadVideoButtom", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.visibleUploadVideoButtom(color)
        }
    }

    /**
     * Under AddToEndStrategy a toast is kept and shown again whenever a view is attached and the
     * queue is replayed.
     */
    inner class ShowToastCommand(val text: String) : ViewCommand<UploadVideoView>("showToast", AddToEndStrategy::class.java) {

        override fun apply(view: UploadVideoView) {
            view.showToast(text)
        }

    }
}
