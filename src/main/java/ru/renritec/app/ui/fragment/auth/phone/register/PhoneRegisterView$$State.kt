/*
 * Queues and forwards PhoneRegisterView calls in a fixed order. Each override builds its command,
 * passes it to mViewCommands.beforeApply and returns early if no view is attached; otherwise it
 * calls every view in mViews and then afterApply. Lock, prefix, icon and the resend calls use
 * AddToEndSingleStrategy, so the queue holds only the newest command of each kind. Toasts, the
 * error dialog and closeAllAuthScreens use OneExecutionStateStrategy, so each reaches a view once.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PhoneRegisterView$$State` : MvpViewState<PhoneRegisterView>(), PhoneRegisterView {
    /**
     * With AddToEndSingleStrategy, an earlier command of the same kind is removed before this one
     * is appended. Calling lockScreen, unlockScreen, lockScreen leaves unlock then lock in the
     * queue, so a view that reattaches ends up locked.
     */
    inner class LockScreenCommand : ViewCommand<PhoneRegisterView>("lockScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.lockScreen()
        }
    }

    override fun lockScreen() {
        val command = LockScreenCommand()
        // Queueing comes before the attach check so that the latest value is kept while no view is
        // attached.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.lockScreen()
        }

        mViewCommands.afterApply(command)
    }

    inner class UnlockScreenCommand : ViewCommand<PhoneRegisterView>("unlockScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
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

    inner class UpdatePhonePrefixCommand(
            val prefix: String
    ) : ViewCommand<PhoneRegisterView>("updatePhonePrefix", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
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

    inner class UpdatePhoneIconCommand(
            val icon: Drawable
    ) : ViewCommand<PhoneRegisterView>("updatePhoneIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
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

    // region Resend

    inner class ToggleResendCommand(
        val toButton: Boolean
    ) : ViewCommand<PhoneRegisterView>("toggleResend", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.toggleResend(toButton)
        }
    }

    /**
     * Only the latest toggle is kept. Calling toggleResend(true) and then toggleResend(false)
     * leaves just false, so a reattached view restores the last state instead of replaying both.
     */
    override fun toggleResend(toButton: Boolean) {
        val command = ToggleResendCommand(toButton)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.toggleResend(toButton)
        }

        mViewCommands.afterApply(command)
    }

    inner class UpdateResendCounterMsgCommand(
            val secs: Int
    ) : ViewCommand<PhoneRegisterView>("updateResendCounterMsg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.updateResendCounterMsg(secs)
        }
    }

    /**
     * This is called once per counter value, for example 30, 29, 28. The single strategy keeps
     * only the command for 28, so a reattaching view shows the current count instead of stepping
     * through every past second.
     */
    override fun updateResendCounterMsg(secs: Int) {
        val command = UpdateResendCounterMsgCommand(secs)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateResendCounterMsg(secs)
        }

        mViewCommands.afterApply(command)
    }

    // endregion

    inner class ShowSuccessToastCommand(
        val text: String
    ) : ViewCommand<PhoneRegisterView>("showSuccessToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.showSuccessToast(text)
        }
    }

    /**
     * If a view is attached, the toast is shown and afterApply removes the command. If no view is
     * attached, the early return skips afterApply, so the command stays queued and the next
     * attached view shows the toast once.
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
    ) : ViewCommand<PhoneRegisterView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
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

    inner class ShowErrorDialogCommand(
        val header: String?,
        val text: String
    ) : ViewCommand<PhoneRegisterView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.showErrorDialog(header, text)
        }
    }

    /**
     * The same one-time rule applies as for the toasts. header may be null and is passed through
     * unchanged.
     */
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

    inner class CloseAllAuthScreensCommand : ViewCommand<PhoneRegisterView>("closeAllAuthScreens", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRegisterView) {
            view.closeAllAuthScreens()
        }
    }

    /**
     * This is also one-time, so a view attached later does not close the auth screens again on
     * replay. A call made while detached is held until the next attach.
     */
    override fun closeAllAuthScreens() {
        val command = CloseAllAuthScreensCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.closeAllAuthScreens()
        }

        mViewCommands.afterApply(command)
    }
}
