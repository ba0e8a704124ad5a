/*
 * Records each SecondsChoiseView call as a command and relays it to every attached view. Each
 * method builds a command, hands it to the command queue through beforeApply, calls the same
 * method on all views in mViews, then reports afterApply. When no view is attached, only the queue
 * holds the command, so it can be replayed once a view attaches.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

open class `SecondsChoiseView$$State`: MvpViewState<SecondsChoiseView>(), SecondsChoiseView {

    override fun setVariants(variants: List<Int>) {
        val command = SetVariantsCommand(variants)
        // beforeApply comes before the view check so the command is stored even while no view is
        // attached.
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.setVariants(variants)
        mViewCommands.afterApply(command)
    }

    /**
     * The name and strategy class let the queue drop an earlier setVariants command when a new one
     * arrives.
     */
    inner class SetVariantsCommand(val variants: List<Int>) : ViewCommand<SecondsChoiseView>("setVariants", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SecondsChoiseView) {
            view.setVariants(variants)
        }
    }

    override fun setSelectionPosition(selectedPosition: Int) {
        val command = SetSelectionPositionCommand(selectedPosition)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.setSelectionPosition(selectedPosition)
        mViewCommands.afterApply(command)
    }

    inner class SetSelectionPositionCommand(val selectedPosition: Int) : ViewCommand<SecondsChoiseView>("setSelectionPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SecondsChoiseView) {
            view.setSelectionPosition(selectedPosition)
        }
    }

    override fun finishWithResult(value: Int) {
        val command = FinishWithResultCommand(value)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews)
            view.finishWithResult(value)
        mViewCommands.afterApply(command)
    }

    inner class FinishWithResultCommand(val value: Int) : ViewCommand<SecondsChoiseView>("finishWithResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SecondsChoiseView) {
            view.finishWithResult(value)
        }
    }
}
