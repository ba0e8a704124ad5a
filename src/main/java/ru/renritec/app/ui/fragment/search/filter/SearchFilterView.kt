/*
 * Receives the filter option list. Moxy keeps only the latest setData call and replays it when the
 * view reattaches.
 */
package ru.renritec.app.ui.fragment.search.filter

import searchfilter.FilterListItem
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchFilterView : MvpView {
    fun setData(options: List<FilterListItem>)
}
