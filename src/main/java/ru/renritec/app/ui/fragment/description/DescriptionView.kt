/*
 * Declares the two calls a description screen accepts; both are queued under AddToEndStrategy and
 * replayed in order to views attached later.
 */
package ru.renritec.app.ui.fragment.description

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DescriptionView : MvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun setIsMarketDesign(isMarket: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun showDescription(description: String)

}
