/*
 * Stores toAlert calls as commands and forwards each one to every attached view.
 */
package ru.renritec.app.ui.fragment.alert

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `AlertView$$State` : MvpViewState<AlertView>(), AlertView {

    override fun toAlert(type: AlertType) {
        val command = ToAlertCommand(type)
        // The command is registered before the early return, so with no view attached it stays
        // queued and reaches the next view that attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.toAlert(type)
        }

        // Only after delivery does the one-execution strategy drop the command.
        mViewCommands.afterApply(command)
    }

    inner class ToAlertCommand internal constructor(@JvmField val alertType: AlertType) : ViewCommand<AlertView>("toAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AlertView) {
            view.toAlert(alertType)
        }
    }
}
