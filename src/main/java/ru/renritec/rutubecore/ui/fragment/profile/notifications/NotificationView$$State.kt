/*
 * Buffers NotificationView calls so they survive the view being detached and recreated. Each
 * method wraps its arguments in a command and hands it to the command queue before touching any
 * view. If no view is attached it stops there. Otherwise it forwards the call to every attached
 * view and tells the queue the command ran. When a view attaches later, the queue replays the
 * stored commands by calling each command's apply.
 */
package ru.renritec.rutubecore.ui.fragment.profile.notifications

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `NotificationView$$State` : MvpViewState<NotificationView>(), NotificationView {
    override fun updatePushAvailableSwitch(isPushAvailableInSystem: Boolean) {
        val command = UpdatePushAvailableSwitchCommand(isPushAvailableInSystem)
        // The command is queued before the view check, so a call made while detached is still
        // replayed on the next attach.
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { view ->
            view.updatePushAvailableSwitch(isPushAvailableInSystem)
        }

        // This lets the strategy keep or drop the command after delivery; a one-execution command
        // is removed here.
        mViewCommands.afterApply(command)
    }

    override fun setUserNotificationPermission(isAllowed: Boolean) {
        val command = SetUserNotificationPermissionCommand(isAllowed)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { view ->
            view.setUserNotificationPermission(isAllowed)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoader(isVisible: Boolean) {
        val command = ShowLoaderCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { view ->
            view.showLoader(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(header: String?, text: String) {
        val command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        mViews.forEach { view ->
            view.showErrorDialog(header, text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The name string tags the command, and AddToEndSingle keeps only the latest command of this
     * type, so only the last loader visibility is replayed.
     */
    inner class ShowLoaderCommand(val isVisible: Boolean) : ViewCommand<NotificationView>(
        "showLoader",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: NotificationView) {
            view.showLoader(isVisible)
        }
    }

    /**
     * Only the latest permission value is kept for replay; for example, true followed by false
     * replays just false.
     */
    inner class SetUserNotificationPermissionCommand(val isAllowed: Boolean) :
        ViewCommand<NotificationView>(
            "setUserNotificationPermission",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: NotificationView) {
            view.setUserNotificationPermission(isAllowed)
        }
    }

    inner class UpdatePushAvailableSwitchCommand(val isPushAvailableInSystem: Boolean) :
        ViewCommand<NotificationView>(
            "updatePushAvailableSwitch",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: NotificationView) {
            view.updatePushAvailableSwitch(isPushAvailableInSystem)
        }
    }

    /**
     * With OneExecution the dialog is shown once and then removed from the queue, so it does not
     * reappear when the view is recreated.
     */
    inner class ShowErrorDialogCommand(val header: String?, val text: String) :
        ViewCommand<NotificationView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: NotificationView) {
            view.showErrorDialog(header, text)
        }
    }
}
