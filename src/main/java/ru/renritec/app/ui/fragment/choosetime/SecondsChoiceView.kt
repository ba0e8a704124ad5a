/*
 * Commands the presenter sends to the choice screen. The AddToEndSingleStrategy set on the
 * interface keeps only the latest call of each command queued for replay.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SecondsChoiceView : MvpView {
    fun setVariants(variants: List<Int>)
    fun setSelectionPosition(selectedPosition: Int)
    fun finishWithResult(value: Int)
}
