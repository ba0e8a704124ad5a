/*
 * Keeps and forwards PhoneLoginView calls so that a presenter can call the view whether or not a
 * screen is attached. Each override puts its arguments in a matching inner command and passes it
 * to mViewCommands.beforeApply, so the command's strategy can queue it. It then calls the same
 * method on each attached view in mViews and finally calls afterApply. When no view is attached,
 * the method stops after queueing, and MvpViewState replays the queued commands through each
 * command's apply when a view attaches.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PhoneLoginView$$State` : MvpViewState<PhoneLoginView>(), PhoneLoginView {
    /**
     * AddToEndStrategy only appends commands. Calling lockScreen, then unlockScreen, then
     * lockScreen while detached leaves all three queued, and a newly attached view receives them
     * in that order.
     */
    inner class LockScreenCommand : ViewCommand<PhoneLoginView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.lockScreen()
        }
    }

    override fun lockScreen() {
        val command = LockScreenCommand()
        // beforeApply must run before the hasNotView check. Otherwise a call made while no view is
        // attached would be lost instead of queued for the next attach.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.lockScreen()
        }

        // afterApply lets the strategy act on a command that has reached the views. Under
        // AddToEndStrategy the command stays queued, so this call is replayed on every later
        // attach as well.
        mViewCommands.afterApply(command)
    }

    inner class UnlockScreenCommand : ViewCommand<PhoneLoginView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.unlockScreen()
        }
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

    inner class ShowSuccessToastCommand(
        val text: String
    ) : ViewCommand<PhoneLoginView>("showSuccessToast", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * The text is stored in the command. Under AddToEndStrategy the same toast is shown again each
     * time a view reattaches.
     */
    override fun showSuccessToast(text: String) {
        val command = ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSuccessToast(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorToastCommand(
        val text: String
    ) : ViewCommand<PhoneLoginView>("showErrorToast", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.showErrorToast(text)
        }
    }

    override fun showErrorToast(text: String) {
        val command = ShowErrorToastCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorToast(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * referer may be null. The command keeps it as given and passes the same value, null included,
     * to goRemiinder on replay.
     */
    inner class GoRemiinderCommand(
            val referer: String?
    ) : ViewCommand<PhoneLoginView>("goRemiinder", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.goRemiinder(referer)
        }
    }

    override fun goRemiinder(referer: String?) {
        val command = GoRemiinderCommand(referer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goRemiinder(referer)
        }

        mViewCommands.afterApply(command)
    }

    inner class UpdatePhonePrefixCommand(
            val prefix: String
    ) : ViewCommand<PhoneLoginView>("updatePhonePrefix", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.updatePhonePrefix(prefix)
        }
    }

    override fun updatePhonePrefix(prefix: String) {
        val command = UpdatePhonePrefixCommand(prefix)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updatePhonePrefix(prefix)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the Drawable object it was given, and every view that replays it receives
     * that same object.
     */
    inner class UpdatePhoneIconCommand(
            val icon: Drawable
    ) : ViewCommand<PhoneLoginView>("updatePhoneIcon", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.updatePhoneIcon(icon)
        }
    }

    override fun updatePhoneIcon(icon: Drawable) {
        val command = UpdatePhoneIconCommand(icon)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updatePhoneIcon(icon)
        }

        mViewCommands.afterApply(command)
    }

    inner class CloseAllLoginScreensCommand : ViewCommand<PhoneLoginView>("closeAllLoginScreens", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.closeAllLoginScreens()
        }
    }

    override fun closeAllLoginScreens() {
        val command = CloseAllLoginScreensCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeAllLoginScreens()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops this command in afterApply, so a dialog already shown to an
     * attached view is not replayed. If it is called while detached, the early return skips
     * afterApply and the dialog waits in the queue until a view attaches and shows it once.
     */
    inner class ShowErrorDialogCommand(
        val header: String?,
        val text: String
    ) : ViewCommand<PhoneLoginView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneLoginView) {
            view.showErrorDialog(header, text)
        }
    }

    override fun showErrorDialog(header: String?, text: String) {
        val command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorDialog(header, text)
        }

        mViewCommands.afterApply(command)
    }


}
