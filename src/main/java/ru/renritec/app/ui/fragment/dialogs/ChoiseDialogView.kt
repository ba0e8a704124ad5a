/*
 * MVP view contract for a choice dialog; its state strategy keeps only each command's latest call
 * for replay.
 */
package ru.renritec.app.ui.fragment.dialogs

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ChoiseDialogView : MvpView {
    fun showItems(items: List<ChoiceDialogItem>, selectedPosition: Int?)
    fun dismiss()
}
