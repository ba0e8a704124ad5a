/*
 * Records each AccountSettingsView call as a command object and also passes it at once to every
 * attached view, so views that attach later can have the call replayed to them. Each method builds
 * its command and hands it to mViewCommands.beforeApply, which queues it according to the
 * command's strategy. If any view is attached, the method then calls the same method on each view
 * and finally calls afterApply. The strategy class given to each command matches the annotation on
 * the interface method, and the two must stay in step.
 */
package ru.renritec.rutubecore.ui.fragment.profile.accountsettings

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions

class `AccountSettingsView$$State` : MvpViewState<AccountSettingsView>(), AccountSettingsView {

    /**
     * AddToEndSingleStrategy keeps only the newest loader command, so a view attaching after
     * showLoader(true) then showLoader(false) receives just false.
     */
    inner class ShowLoaderCommand(val isVisible: Boolean) : ViewCommand<AccountSettingsView>(
        "showLoader", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AccountSettingsView) {
            view.showLoader(isVisible)
        }
    }

    /**
     * AddToEndSingleTagStrategy replaces any earlier command with the MAIN_TAG tag, so only the
     * latest profile data is replayed.
     */
    inner class SetDataCommand(val data: RtProfileResponse?, val phone: String?, val options: List<SettingsOptions>) :
        ViewCommand<AccountSettingsView>(
            "MAIN_TAG",
            AddToEndSingleTagStrategy::class.java
        ) {

        override fun apply(view: AccountSettingsView) {
            view.setData(data, phone, options)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command only until it has run once, so a recreated view
     * does not show the toast again.
     */
    inner class ShowClearHistorySuccessToastCommand :
        ViewCommand<AccountSettingsView>("showClearHistorySuccessToast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AccountSettingsView) {
            view.showClearHistorySuccessToast()
        }
    }

    inner class ShowErrorDialogCommand(val header: String?, val text: String) : ViewCommand<AccountSettingsView>(
        "showErrorDialog", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AccountSettingsView) {
            view.showErrorDialog(header, text)
        }
    }

    inner class MailToCommand(val email: String) : ViewCommand<AccountSettingsView>(
        "mailTo", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AccountSettingsView) {
            view.mailTo(email)
        }
    }

    override fun showLoader(isVisible: Boolean) {
        val command = ShowLoaderCommand(isVisible)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued and runs when a view
        // attaches.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoader(isVisible)
        }

        // afterApply lets one-shot strategies remove the command once the attached views have
        // received it.
        mViewCommands.afterApply(command)
    }

    override fun setData(data: RtProfileResponse?, phone: String?, options: List<SettingsOptions>) {
        val command = SetDataCommand(data, phone, options)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setData(data, phone, options)
        }

        mViewCommands.afterApply(command)
    }

    override fun showClearHistorySuccessToast() {
        val command = ShowClearHistorySuccessToastCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showClearHistorySuccessToast()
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

    override fun mailTo(email: String) {
        val command = MailToCommand(email)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.mailTo(email)
        }

        mViewCommands.afterApply(command)
    }
}
