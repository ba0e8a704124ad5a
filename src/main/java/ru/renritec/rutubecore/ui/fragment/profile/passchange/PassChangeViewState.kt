/*
 * Caches and forwards the screen's commands. Each view method wraps its arguments in a command
 * object and records it with beforeApply. It then calls every attached view and finally calls
 * afterApply. Each command names a strategy that decides what stays cached: the loader and button
 * commands keep only their last value, and the clear, snackbar and error commands are dropped
 * after one delivery.
 */
package ru.renritec.rutubecore.ui.fragment.profile.passchange

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Кеш состояния экрана смены пароля.
 */
class `PassChangeView$$State` : MvpViewState<PassChangeView>(), PassChangeView {
    /**
     * Holds the visibility flag for replay; after showLoader(true) and then showLoader(false),
     * only false remains cached.
     */
    inner class ShowLoaderCommand internal constructor(@JvmField val isVisible: Boolean) :
        ViewCommand<PassChangeView>("showLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PassChangeView) {
            mvpView.showLoader(isVisible)
        }
    }

    override fun showLoader(isVisible: Boolean) {
        val command = ShowLoaderCommand(isVisible)
        // The command is recorded before the no-view check, so it is kept even while no view is
        // attached and can be applied when one attaches.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // receives it.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoader(isVisible)
        }

        // afterApply runs only after every view got the call; for one-shot commands this is where
        // they leave the cache.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the latest enabled flag, so a reattached view gets the current button state.
     */
    inner class OnSubmitButtonStateChangedCommand internal constructor(@JvmField val isEnabled: Boolean) :
        ViewCommand<PassChangeView>("onSubmitButtonStateChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PassChangeView) {
            mvpView.onSubmitButtonStateChanged(isEnabled)
        }
    }

    override fun onSubmitButtonStateChanged(isEnabled: Boolean) {
        val command = OnSubmitButtonStateChangedCommand(isEnabled)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onSubmitButtonStateChanged(isEnabled)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data; because it is one-shot, cleared fields are not cleared again after the view
     * is recreated.
     */
    inner class ClearFieldsCommand internal constructor() :
        ViewCommand<PassChangeView>("clearFields", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PassChangeView) {
            mvpView.clearFields()
        }
    }

    override fun clearFields() {
        val command = ClearFieldsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.clearFields()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the text to show, so a snackbar queued while no view was attached still shows once.
     */
    inner class ShowSnackbarCommand internal constructor(@JvmField val text: String) :
        ViewCommand<PassChangeView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PassChangeView) {
            mvpView.showSnackbar(text)
        }
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showSnackbar(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Holds the already-resolved error text, shown once on the next attached view.
     */
    inner class ShowErrorCommand internal constructor(@JvmField val text: String) :
        ViewCommand<PassChangeView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PassChangeView) {
            mvpView.showError(text)
        }
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Every attached view gets the same text, not only the first one.
        for (view in mViews) {
            view.showError(text)
        }

        mViewCommands.afterApply(command)
    }
}
