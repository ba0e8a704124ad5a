/*
 * Records each ProfileSettingsView call as a Moxy view command and forwards it to every attached
 * view, so a view that attaches later can be brought up to date. Every override follows the same
 * sequence: it builds the command, passes it to mViewCommands.beforeApply so the strategy queues
 * it, and stops if no view is attached. Otherwise it calls the same method on each view in mViews
 * and then calls afterApply. AddToEndStrategy commands stay queued and are replayed in call order
 * when a view reattaches, while OneExecutionStateStrategy commands are dropped once delivered.
 */
package ru.renritec.app.ui.fragment.profile

import android.graphics.Bitmap

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Extends MvpViewState, which owns the mViewCommands queue and the mViews set used by every method
 * below, and implements the view interface itself so a presenter can call it as if it were the
 * view.
 */
class `ProfileSettingsView$$State` : MvpViewState<ProfileSettingsView>(), ProfileSettingsView {

    /**
     * beforeApply runs before the hasNotView check, so a call made while no view is attached is
     * still recorded. The early return then skips afterApply, leaving the command queued until a
     * view attaches.
     */
    override fun setName(name: String?) {
        val command: SetNameCommand =
            SetNameCommand(name)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setName(name)
        }
        // afterApply runs only after every view in mViews has handled the call; for one-execution
        // commands, this is where the strategy removes the command from the queue.
        mViewCommands.afterApply(command)
    }

    override fun setEmail(email: String?) {
        val command: SetEmailCommand =
            SetEmailCommand(email)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setEmail(email)
        }
        mViewCommands.afterApply(command)
    }

    override fun setSex(is_female: Boolean?) {
        val command: SetSexCommand =
            SetSexCommand(is_female)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setSex(is_female)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All three date parts travel in one command, so a replay restores them together; their ranges
     * are not checked here.
     */
    override fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int) {
        val command: SetBirthDateCommand =
            SetBirthDateCommand(year, monthIndex, dayOfMonth)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setBirthDate(year, monthIndex, dayOfMonth)
        }
        mViewCommands.afterApply(command)
    }

    override fun setImageUrl(url: String?) {
        val command: SetImageUrlCommand =
            SetImageUrlCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setImageUrl(url)
        }
        mViewCommands.afterApply(command)
    }

    override fun setBackgroundUrl(url: String?) {
        val command: SetBackgroundUrlCommand =
            SetBackgroundUrlCommand(url)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setBackgroundUrl(url)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the Bitmap itself, so the bitmap stays referenced while the command sits
     * in the AddToEnd queue, and a replay hands the same object to the new view.
     */
    override fun setSizeImage(bitmap: Bitmap, id: Int?) {
        val command: SetSizeImageCommand =
            SetSizeImageCommand(bitmap, id)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setSizeImage(bitmap, id)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * lockScreen and unlockScreen are separate appended commands, so a replay runs them in the
     * order they were called and the last one decides whether the view ends up locked.
     */
    override fun lockScreen() {
        val command: LockScreenCommand =
            LockScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.lockScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun unlockScreen() {
        val command: UnlockScreenCommand =
            UnlockScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.unlockScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Toasts, the snack bar, the error dialog and goPassChange use OneExecutionStateStrategy. If
     * one is called while no view is attached, the command waits in the queue, is delivered once
     * to the next view and is then removed, so later reattaches do not repeat it.
     */
    override fun showErrorToast(text: String) {
        val command: ShowErrorToastCommand =
            ShowErrorToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessToast(text: String) {
        val command: ShowSuccessToastCommand =
            ShowSuccessToastCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessToast(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessSnackBar(text: String) {
        val command: ShowSuccessSnackBarCommand =
            ShowSuccessSnackBarCommand(text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showSuccessSnackBar(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * header may be null, matching the interface default; both values are stored in the command
     * and passed to each view unchanged.
     */
    override fun showErrorDialog(header: String?, text: String) {
        val command: ShowErrorDialogCommand =
            ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showErrorDialog(header, text)
        }
        mViewCommands.afterApply(command)
    }

    override fun goPassChange(login: String?) {
        val command: GoPassChangeCommand =
            GoPassChangeCommand(login)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.goPassChange(login)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Although it carries no data, this command uses AddToEndStrategy, so each call adds another
     * entry, and all of them run again in order when a view reattaches.
     */
    override fun updateSubmitBtnState() {
        val command: UpdateSubmitBtnStateCommand = UpdateSubmitBtnStateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.updateSubmitBtnState()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command class stores the call's arguments and names the method and strategy for
     * the queue; apply repeats the call on the given view when the queue is replayed.
     */
    inner class SetSizeImageCommand constructor(val bitmap: Bitmap, val id: Int?) :
        ViewCommand<ProfileSettingsView>("setSizeImage", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setSizeImage(bitmap, id)
        }
    }

    /**
     * The first ViewCommand argument is the command's tag, and in every command here it matches
     * the name of the method it repeats.
     */
    inner class ShowErrorToastCommand constructor(val text: String) :
        ViewCommand<ProfileSettingsView>(
            "showErrorToast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showErrorToast(text)
        }
    }

    inner class ShowSuccessToastCommand constructor(val text: String) :
        ViewCommand<ProfileSettingsView>(
            "showSuccessToast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showSuccessToast(text)
        }
    }

    inner class ShowSuccessSnackBarCommand constructor(val text: String) :
        ViewCommand<ProfileSettingsView>("showSuccessSnackBar" ,
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showSuccessSnackBar(text)
        }
    }

    inner class ShowErrorDialogCommand constructor(val header: String?, val text: String) :
        ViewCommand<ProfileSettingsView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.showErrorDialog(header, text)
        }
    }

    /**
     * login may be null and is forwarded as is; because this command is one-execution, each queued
     * navigation runs at most once.
     */
    inner class GoPassChangeCommand constructor(val login: String?) :
        ViewCommand<ProfileSettingsView>("goPassChange", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.goPassChange(login)
        }
    }

    inner class UpdateSubmitBtnStateCommand :
        ViewCommand<ProfileSettingsView>("updateSubmitBtnState", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.updateSubmitBtnState()
        }
    }

    inner class SetEmailCommand constructor(val email: String?) :
        ViewCommand<ProfileSettingsView>("setEmail", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setEmail(email)
        }
    }

    inner class SetSexCommand constructor(val is_female: Boolean?) :
        ViewCommand<ProfileSettingsView>("setSex", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setSex(is_female)
        }
    }

    inner class SetBirthDateCommand constructor(
        val year: Int,
        val monthIndex: Int,
        val dayOfMonth: Int
    ) :
        ViewCommand<ProfileSettingsView>("setBirthDate", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setBirthDate(year, monthIndex, dayOfMonth)
        }
    }

    inner class SetNameCommand constructor(val name: String?) :
        ViewCommand<ProfileSettingsView>("setName", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setName(name)
        }
    }

    inner class SetBackgroundUrlCommand constructor(val url: String?) :
        ViewCommand<ProfileSettingsView>("setBackgroundUrl", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setBackgroundUrl(url)
        }
    }

    inner class SetImageUrlCommand constructor(val url: String?) :
        ViewCommand<ProfileSettingsView>("setImageUrl", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.setImageUrl(url)
        }
    }

    inner class UnlockScreenCommand :
        ViewCommand<ProfileSettingsView>("unlockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.unlockScreen()
        }
    }

    /**
     * Neither the lock nor the unlock command carries arguments, and both are appended, so
     * repeated lock and unlock calls pile up in the queue instead of replacing each other.
     */
    inner class LockScreenCommand :
        ViewCommand<ProfileSettingsView>("lockScreen", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ProfileSettingsView) {
            mvpView.lockScreen()
        }
    }
}
