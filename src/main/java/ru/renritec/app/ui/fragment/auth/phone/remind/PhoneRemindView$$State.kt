/*
 * Records every PhoneRemindView call as a command and forwards it to each attached view, so Moxy
 * can replay it to views that attach later. Each method builds its command, lets mViewCommands
 * record it by the command's strategy, returns early when no view is attached, then calls every
 * view in mViews and reports afterApply. Prefix, icon and lock commands use AddToEndStrategy and
 * stay queued, while registration and error-dialog commands use OneExecutionStateStrategy.
 */
package ru.renritec.app.ui.fragment.auth.phone.remind

import android.graphics.drawable.Drawable
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PhoneRemindView$$State` : MvpViewState<PhoneRemindView>(), PhoneRemindView {
    override fun updatePhonePrefix(prefix: String) {
        val command = UpdatePhonePrefixCommand(prefix)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued and delivered on the next attach.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command waits in the queue until a view attaches
        // and receives it.
        if (hasNotView()) return

        for (view in mViews) {
            view.updatePhonePrefix(prefix)
        }

        // Under AddToEndStrategy the prefix stays queued, so a recreated view is given every
        // prefix again in call order.
        mViewCommands.afterApply(command)
    }

    override fun updatePhoneIcon(icon: Drawable) {
        val command = UpdatePhoneIconCommand(icon)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.updatePhoneIcon(icon)
        }

        mViewCommands.afterApply(command)
    }

    override fun openRegistration(alreadySentSMS: Boolean?, referer: String?) {
        val command = OpenRegistrationCommand(alreadySentSMS, referer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openRegistration(alreadySentSMS, referer)
        }

        mViewCommands.afterApply(command)
    }

    override fun lockScreen() {
        val command = LockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.lockScreen()
        }

        // Lock and unlock both append, so replaying the queue in order leaves a new view locked or
        // unlocked as the last call left it.
        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        val command = UnlockScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.unlockScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(header: String?, text: String) {
        val command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorDialog(header, text)
        }

        // Under OneExecutionStateStrategy this drops the dialog command once shown, so a view that
        // reattaches does not get the same error again.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so the dialog can be shown later on a view that attaches after the call.
     */
    inner class ShowErrorDialogCommand(val header: String?, val text: String) :
        ViewCommand<PhoneRemindView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.showErrorDialog(header, text)
        }
    }

    inner class UnlockScreenCommand :
        ViewCommand<PhoneRemindView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.unlockScreen()
        }
    }

    inner class LockScreenCommand :
        ViewCommand<PhoneRemindView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.lockScreen()
        }
    }

    inner class OpenRegistrationCommand(
        val alreadySentSMS: Boolean?,
        val referer: String?
    ) : ViewCommand<PhoneRemindView>("openRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.openRegistration(alreadySentSMS, referer)
        }
    }

    inner class UpdatePhoneIconCommand(val icon: Drawable) :
        ViewCommand<PhoneRemindView>("updatePhoneIcon", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.updatePhoneIcon(icon)
        }
    }

    inner class UpdatePhonePrefixCommand(val prefix: String) :
        ViewCommand<PhoneRemindView>("updatePhonePrefix", AddToEndStrategy::class.java) {
        override fun apply(view: PhoneRemindView) {
            view.updatePhonePrefix(prefix)
        }
    }
}
