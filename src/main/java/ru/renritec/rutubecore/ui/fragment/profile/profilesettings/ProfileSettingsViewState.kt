/*
 * Moxy view state that sits between the presenter and the attached ProfileSettingsView instances.
 * Each interface method wraps its arguments in a ViewCommand with a tag and strategy and lets the
 * command queue record it. It then forwards the call directly to every attached view and tells the
 * queue the command ran. The strategy decides what stays queued; each command's apply method
 * replays the stored call onto a view that attaches later. The tags and strategies mirror the
 * annotations on ProfileSettingsView.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.rutubecore.ui.fragment.dialogs.RtGender
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptions

/**
 * mViews and mViewCommands come from MvpViewState: the attached views and the replay queue.
 */
class `ProfileSettingsView$$State` : MvpViewState<ProfileSettingsView>(), ProfileSettingsView {

    /**
     * The MAIN_TAG tag is shared with ShowAuthStubCommand, so queuing either one removes any
     * queued command with that tag.
     */
    inner class ShowDataCommand(val options: List<SettingsOptions>) :
        ViewCommand<ProfileSettingsView>("MAIN_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showData(options)
        }
    }

    override fun showData(options: List<SettingsOptions>) {
        val command = ShowDataCommand(options)
        // The command is recorded before forwarding, so it still waits in the queue for replay
        // when no view is attached.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply, so the command stays queued
        // until a view attaches.
        if (hasNotView()) {
            return
        }

        // Here the views are called directly; apply is used only when the queue replays a stored
        // command.
        for (view in mViews) {
            view.showData(options)
        }

        // For this tagged strategy the command stays queued after applying, as the current screen
        // state.
        mViewCommands.afterApply(command)
    }

    inner class ShowAuthStubCommand :
        ViewCommand<ProfileSettingsView>("MAIN_TAG", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showAuthStub()
        }
    }

    override fun showAuthStub() {
        val command = ShowAuthStubCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showAuthStub()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Error text is delivered once: it is held while no view is attached and dropped after the
     * first view shows it.
     */
    inner class ShowErrorCommand(val text: String) :
        ViewCommand<ProfileSettingsView>(
            "showError",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProfileSettingsView) {
            view.showError(text)
        }
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(text)
        }

        // For one-execution commands afterApply removes the command, so a later reattach does not
        // show the error again.
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest visibility survives: calling true and then false leaves just the false
     * command to replay.
     */
    inner class ShowLoaderCommand(val isVisible: Boolean) :
        ViewCommand<ProfileSettingsView>("showLoader", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showLoader(isVisible)
        }
    }

    override fun showLoader(isVisible: Boolean) {
        val command = ShowLoaderCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoader(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A null email is passed through to the view unchanged.
     */
    inner class OpenChangeEmailScreenCommand(val email: String?) :
        ViewCommand<ProfileSettingsView>("openChangeEmailScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.openChangeEmailScreen(email)
        }
    }

    override fun openChangeEmailScreen(email: String?) {
        val command = OpenChangeEmailScreenCommand(email)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openChangeEmailScreen(email)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * The command holds the Fragment instance itself. If it is queued while no view is attached,
     * that fragment stays referenced until the command is delivered.
     */
    inner class OpenRuPassChangePasswordScreenCommand(val fragment: Fragment) :
        ViewCommand<ProfileSettingsView>("openRuPassChangePasswordScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.openRuPassChangePasswordScreen(fragment)
        }
    }

    override fun openRuPassChangePasswordScreen(fragment: Fragment) {
        val command = OpenRuPassChangePasswordScreenCommand(fragment)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openRuPassChangePasswordScreen(fragment)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stores nothing. Because it is one-execution, a back call made with no view attached runs
     * when the next view attaches.
     */
    inner class CallRouterBackCommand() :
        ViewCommand<ProfileSettingsView>("callRouterBack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.callRouterBack()
        }
    }

    override fun callRouterBack() {
        val command = CallRouterBackCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.callRouterBack()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowGenderSelectorCommand(val gender: RtGender) :
        ViewCommand<ProfileSettingsView>("showGenderSelector", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showGenderSelector(gender)
        }
    }

    override fun showGenderSelector(gender: RtGender) {
        val command = ShowGenderSelectorCommand(gender)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showGenderSelector(gender)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The triple itself and each of its three values may be null; they are passed to the view as
     * given.
     */
    inner class ShowBirthdaySelectorCommand(val birthdayTriple: Triple<Int?, Int?, Int?>?) :
        ViewCommand<ProfileSettingsView>("showBirthdaySelector", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showBirthdaySelector(birthdayTriple)
        }
    }

    override fun showBirthdaySelector(birthdayTriple: Triple<Int?, Int?, Int?>?) {
        val command = ShowBirthdaySelectorCommand(birthdayTriple)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showBirthdaySelector(birthdayTriple)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stores nothing and follows the same one-shot delivery as the other navigation commands.
     */
    inner class ShowNotificationScreenCommand():
        ViewCommand<ProfileSettingsView>("showNotificationScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ProfileSettingsView) {
            view.showNotificationScreen()
        }
    }

    override fun showNotificationScreen() {
        val command = ShowNotificationScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNotificationScreen()
        }

        mViewCommands.afterApply(command)
    }
}
