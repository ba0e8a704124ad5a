/*
 * Declares the three view commands of the seconds choice screen; the add-to-end-single strategy
 * keeps only the latest call of each for replay.
 */
package ru.renritec.app.ui.fragment.choosetime

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SecondsChoiseView: MvpView {

    fun setVariants(variants: List<Int>)
    fun setSelectionPosition(selectedPosition: Int)
    fun finishWithResult(value: Int)
}
