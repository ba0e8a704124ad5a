/*
 * Lists the screen operations the presenter drives: a state switch, the name, sex and birth-date
 * fields, and one-shot error and success messages. Only the two message methods use
 * OneExecutionStateStrategy.
 */
package ru.renritec.app.ui.fragment.profile.filldata

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface FillDataView: MvpView {
    fun switchToState(state: FillDataState)
    fun setName(name: String?)
    fun setSex(is_female: Boolean?)
    /**
     * monthIndex is zero-based, matching the presenter's (year, month - 1, day) triples.
     */
    fun setBirthDate(year: Int, monthIndex: Int, dayOfMonth: Int)
    fun setBirthDate(ddmmyyyy: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(header: String? = null, text: String?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess(text: String)
}
