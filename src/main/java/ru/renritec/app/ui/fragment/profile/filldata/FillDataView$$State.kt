/*
 * Records each FillDataView call as a command and forwards it to every attached view, so the
 * presenter can call viewState while no view is attached. Each method builds a command, passes it
 * to mViewCommands.beforeApply, returns early when no view is attached, calls the views directly,
 * then calls afterApply. Commands using AddToEndStrategy stay queued and are replayed to a view
 * that attaches later. The dialog and success commands use OneExecutionStateStrategy and are
 * dropped after one delivery.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `FillDataView$$State` : MvpViewState<FillDataView>(), FillDataView {

    override fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int) {
        var command = SetBirthDateCommand(year, monthIndex, dayOfMonth)
        // The command is queued before the no-view check, so a call made while no view is attached
        // is still delivered once a view attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setBirthDate(year, monthIndex, dayOfMonth)
        }

        mViewCommands.afterApply(command)
    }

    override fun setBirthDate(ddmmyyyy: String) {
        var command = SetBirthDate1Command(ddmmyyyy)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setBirthDate(ddmmyyyy)
        }

        mViewCommands.afterApply(command)
    }

    override fun setName(name: String?) {
        var command = SetNameCommand(name)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setName(name)
        }

        mViewCommands.afterApply(command)
    }

    override fun setSex(is_female: Boolean?) {
        var command = SetSexCommand(is_female)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSex(is_female)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorDialog(header: String?, text: String?) {
        var command = ShowErrorDialogCommand(header, text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showErrorDialog(header, text)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSuccess(text: String) {
        var command = ShowSuccessCommand(text)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showSuccess(text)
        }

        mViewCommands.afterApply(command)
    }

    override fun switchToState(state: FillDataState) {
        var command = SwitchToStateCommand(state)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.switchToState(state)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every switchToState call, so a view attaching later replays the
     * whole sequence in order, for example LOADING then DATA.
     */
    open inner class SwitchToStateCommand(val state: FillDataState) : ViewCommand<FillDataView>("switchToState", AddToEndStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.switchToState(state)
        }
    }
    open inner class SetNameCommand(val name: String?) : ViewCommand<FillDataView>("setName", AddToEndStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.setName(name)
        }
    }

    open inner class SetSexCommand(val is_female: Boolean?) : ViewCommand<FillDataView>("setSex", AddToEndStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.setSex(is_female)
        }
    }

    open inner class SetBirthDateCommand(val year: Int, val monthIndex: Int, val dayOfMonth: Int) : ViewCommand<FillDataView>("setBirthDate", AddToEndStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.setBirthDate(year, monthIndex, dayOfMonth)
        }
    }

    /**
     * Both birth-date overloads share the tag "setBirthDate"; under AddToEndStrategy each call is
     * still queued as its own command.
     */
    open inner class SetBirthDate1Command(val ddmmyyyy: String) : ViewCommand<FillDataView>("setBirthDate", AddToEndStrategy::class.java) {

        override fun apply(view: FillDataView) {
            view.setBirthDate(ddmmyyyy)
        }
    }

    /**
     * With no view attached, the dialog waits in the queue and is shown once to the next view;
     * afterApply then removes it, so a reattached view does not show it again.
     */
    open inner class ShowErrorDialogCommand(val header: String?, val text: String?) : ViewCommand<FillDataView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.showErrorDialog(header, text)
        }
    }

    open inner class ShowSuccessCommand(val text: String) : ViewCommand<FillDataView>("showSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FillDataView) {
            view.showSuccess(text)
        }
    }
}
