/*
 * Moxy view state that sits between SecondsChoicePresenter and the attached fragments. Each method
 * wraps its call in a command and records it through mViewCommands. It then forwards the call to
 * every attached view and lets the strategy finish with afterApply. When no view is attached, the
 * call is only queued, so commands sent from the presenter's init reach the fragment once it
 * attaches.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class SecondsChoiceViewState : MvpViewState<SecondsChoiceView>(), SecondsChoiceView {

    override fun setVariants(variants: List<Int>) {
        val command = SetVariantsCommand(variants)
        run {
            mViewCommands.beforeApply(command)

            // A return inside the inline run exits the whole method, so afterApply is skipped
            // while no view is attached.
            if (hasNotView()) return
            for (view in mViews) {
                view.setVariants(variants)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun setSelectionPosition(selectedPosition: Int) {
        val command = SetSelectionPositionCommand(selectedPosition)
        run {
            mViewCommands.beforeApply(command)

            if (hasNotView()) return
            for (view in mViews) {
                view.setSelectionPosition(selectedPosition)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun finishWithResult(value: Int) {
        val command = FinishWithResultCommand(value)
        run {
            mViewCommands.beforeApply(command)

            if (hasNotView()) return
            for (view in mViews) {
                view.finishWithResult(value)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * apply replays the stored argument onto a view that attaches after the call was made.
     */
    inner class FinishWithResultCommand internal constructor(val value: Int) :
        ViewCommand<SecondsChoiceView>("finishWithResult", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SecondsChoiceView) {
            view.finishWithResult(value)
        }
    }

    inner class SetSelectionPositionCommand internal constructor(val selectedPosition: Int) :
        ViewCommand<SecondsChoiceView>("setSelectionPosition", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SecondsChoiceView) {
            view.setSelectionPosition(selectedPosition)
        }
    }

    inner class SetVariantsCommand internal constructor(val variants: List<Int>) :
        ViewCommand<SecondsChoiceView>("setVariants", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SecondsChoiceView) {
            view.setVariants(variants)
        }
    }
}
