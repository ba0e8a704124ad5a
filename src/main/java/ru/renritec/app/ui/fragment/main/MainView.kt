/*
 * Declares the main screen's tab and search calls. The interface-level annotation gives every
 * method AddToEndSingleStrategy unless the method overrides it. showTabs, openSearch and
 * isSearchFragmentOnScreen use OneExecutionStateStrategy instead, so they are delivered once
 * rather than restored.
 */
package ru.renritec.app.ui.fragment.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.base.LOADING_DATA_STATE

@StateStrategyType(AddToEndSingleStrategy::class)
interface MainView: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTabs(tabs: List<Tab>, startTab: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSearch()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun isSearchFragmentOnScreen(isSearchFragment: Boolean)

    /**
     * toBlack defaults to null, so callers may pass only the tab count.
     */
    fun initTabbar(tabCount: Int, toBlack: Boolean? = null)

    fun scrollToTop(position: Int)

    fun showTabbar()

    fun openTab(position: Int)

    fun selectTabInTabbar(position: Int)

    fun switchTo(mode: LOADING_DATA_STATE)
}
