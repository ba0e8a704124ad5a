/*
 * View contract for the alert screen; each toAlert call is delivered once and is not replayed
 * after that.
 */
package ru.renritec.app.ui.fragment.alert

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

 interface AlertView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun toAlert(alertType: AlertType)

}
