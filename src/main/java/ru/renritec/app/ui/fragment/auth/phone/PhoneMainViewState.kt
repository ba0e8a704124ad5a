/*
 * Stands between a presenter and the attached PhoneMainView instances, turning each call into a
 * command object that the library's view command queue can store and replay. Every override
 * follows the same order: build the command, call beforeApply so the queue records it under its
 * strategy, return early if no view is attached, otherwise call the method on each attached view,
 * then call afterApply. Lock, unlock, prefix and icon commands use AddToEndStrategy, so a view
 * attached later gets them replayed. The dialog and navigation commands use
 * OneExecutionStateStrategy and are dropped after one delivery.
 */
package ru.renritec.app.ui.fragment.auth.phone

import android.graphics.drawable.Drawable

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.renritec.rutubeapi.network.request.phone.RtPhoneCheckPhoneNumberResponse

open class `PhoneMainView$$State` : MvpViewState<PhoneMainView>(), PhoneMainView {
    override fun lockScreen() {
        val command = LockScreenCommand()
        // beforeApply must come before the view check, so a call made while no view is attached is
        // still queued and reaches the view when it attaches.
        mViewCommands.beforeApply(command)

        // With no view, afterApply is skipped too, and the queued command waits for the next
        // attach.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call, not just one.
        for (view in mViews) {
            view.lockScreen()
        }

        // afterApply lets the strategy clean up, which for one-execution commands removes them so
        // they are not replayed.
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

    override fun goToPhoneLogin(login: String?, referer: String?) {
        val command = GoToPhoneLoginCommand(login, referer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goToPhoneLogin(login, referer)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * All four arguments, including the nullable alreadySentSMS and referer, are captured in the
     * command, so a delivery delayed until a view attaches uses the same values.
     */
    override fun goToPhoneRegistration(login: String?, status: RtPhoneCheckPhoneNumberResponse.StatusType, alreadySentSMS: Boolean?, referer: String?) {
        val command = GoToPhoneRegistrationCommand(login, status, alreadySentSMS, referer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goToPhoneRegistration(login, status, alreadySentSMS, referer)
        }

        mViewCommands.afterApply(command)
    }

    override fun goToRemindMigration(login: String?, referer: String?) {
        val command = GoToRemindMigrationCommand(login, referer)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.goToRemindMigration(login, referer)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * The string names the command for the queue and the class names its strategy; apply repeats
     * the call on a view when the queue replays it.
     */
    inner class LockScreenCommand : ViewCommand<PhoneMainView>(
        "lockScreen",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.lockScreen()
        }
    }

    inner class UnlockScreenCommand : ViewCommand<PhoneMainView>(
        "unlockScreen",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.unlockScreen()
        }
    }

    /**
     * Each call adds its own command holding its prefix, and AddToEndStrategy replays them in
     * order, so a reattached view ends up showing the last prefix given.
     */
    inner class UpdatePhonePrefixCommand(val prefix: String) : ViewCommand<PhoneMainView>(
        "updatePhonePrefix",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.updatePhonePrefix(prefix)
        }
    }

    /**
     * The command holds the Drawable object itself for as long as the queue keeps the command.
     */
    inner class UpdatePhoneIconCommand(val icon: Drawable) : ViewCommand<PhoneMainView>(
        "updatePhoneIcon",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.updatePhoneIcon(icon)
        }
    }

    /**
     * header may be null, matching the interface default, while text is required.
     */
    inner class ShowErrorDialogCommand(val header: String?, val text: String) : ViewCommand<PhoneMainView>(
        "showErrorDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.showErrorDialog(header, text)
        }
    }

    inner class GoToPhoneLoginCommand(val login: String?, val referer: String?) : ViewCommand<PhoneMainView>(
        "goToPhoneLogin",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.goToPhoneLogin(login, referer)
        }
    }

    inner class GoToPhoneRegistrationCommand(
        val login: String?,
        val status: RtPhoneCheckPhoneNumberResponse.StatusType,
        val alreadySentSMS: Boolean?,
        val referer: String?
    ) : ViewCommand<PhoneMainView>(
        "goToPhoneRegistration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.goToPhoneRegistration(login, status, alreadySentSMS, referer)
        }
    }

    inner class GoToRemindMigrationCommand(val login: String?, val referer: String?) : ViewCommand<PhoneMainView>(
        "goToRemindMigration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PhoneMainView) {
            view.goToRemindMigration(login, referer)
        }
    }
}
