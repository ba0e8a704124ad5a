/*
 * Moxy view that receives the category rows; AddToEndSingleStrategy keeps only the latest setData
 * call and replays it when a view reattaches.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.favouriteCategories

import ru.renritec.rutubecore.model.favouriteCategories.CategoryItem
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface FavouriteCategoriesView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setData(categories: List<CategoryItem>)
}
