/*
 * Stands between the presenter and DonationsView under Moxy. Each call builds a command and lets
 * the queue record it under its strategy. If a view is attached, the call goes to every attached
 * view and the queue is told the command was applied. AddToEndSingle commands (loader,
 * suggestions, save button) keep only the newest of their class, so a view that attaches later is
 * replayed the current state. OneExecution commands (toast, saved link, error dialog) are removed
 * once applied, so a recreated view does not show them again.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Moxy state of DonationsView (the class Moxy generates for it, written like the sibling
 * PassChangeView$$State): each call is recorded under its strategy, then sent to the attached views.
 */
class `DonationsView$$State` : MvpViewState<DonationsView>(), DonationsView {

    inner class ShowLoaderCommand internal constructor(@JvmField val show: Boolean) :
        ViewCommand<DonationsView>("showLoader", AddToEndSingleStrategy::class.java) {
        /**
         * Used when the queue replays this command to a view that attaches later.
         */
        override fun apply(mvpView: DonationsView) = mvpView.showLoader(show)
    }

    override fun showLoader(show: Boolean) {
        val command = ShowLoaderCommand(show)
        // Recording comes before the view check, so the state is kept even with no view attached.
        mViewCommands.beforeApply(command)
        // Returning here skips `afterApply`, so a one-shot command stays queued until the next
        // view attaches.
        if (hasNotView()) return
        for (view in mViews) view.showLoader(show)
        // `afterApply` is where OneExecution drops the delivered command; AddToEndSingle leaves it
        // in the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * The command keeps the list it was given, without copying it, and replays that same list.
     */
    inner class ShowSuggestionsCommand internal constructor(@JvmField val suggestions: List<String>) :
        ViewCommand<DonationsView>("showSuggestions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DonationsView) = mvpView.showSuggestions(suggestions)
    }

    /**
     * A newer call replaces the earlier suggestions command, so a reattached view gets only the
     * latest list.
     */
    override fun showSuggestions(suggestions: List<String>) {
        val command = ShowSuggestionsCommand(suggestions)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showSuggestions(suggestions)
        mViewCommands.afterApply(command)
    }

    /**
     * A toast shows once; it is not replayed after the view is recreated.
     */
    inner class ShowErrorToastCommand internal constructor(@JvmField val message: String) :
        ViewCommand<DonationsView>("showErrorToast", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DonationsView) = mvpView.showErrorToast(message)
    }

    override fun showErrorToast(message: String) {
        val command = ShowErrorToastCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorToast(message)
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest enabled flag survives in the queue. For example, `false` then `true` replays
     * just `true`.
     */
    inner class SetSaveButtonEnabledCommand internal constructor(@JvmField val enabled: Boolean) :
        ViewCommand<DonationsView>("setSaveButtonEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DonationsView) = mvpView.setSaveButtonEnabled(enabled)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        val command = SetSaveButtonEnabledCommand(enabled)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.setSaveButtonEnabled(enabled)
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; only the fact that the link was saved reaches the view.
     */
    inner class OnLinkSavedCommand internal constructor() :
        ViewCommand<DonationsView>("onLinkSaved", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DonationsView) = mvpView.onLinkSaved()
    }

    override fun onLinkSaved() {
        val command = OnLinkSavedCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.onLinkSaved()
        mViewCommands.afterApply(command)
    }

    /**
     * `title` may be null and is passed to the view unchanged.
     */
    inner class ShowErrorDialogCommand internal constructor(@JvmField val title: String?, @JvmField val message: String) :
        ViewCommand<DonationsView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DonationsView) = mvpView.showErrorDialog(title, message)
    }

    override fun showErrorDialog(title: String?, message: String) {
        val command = ShowErrorDialogCommand(title, message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showErrorDialog(title, message)
        mViewCommands.afterApply(command)
    }
}
