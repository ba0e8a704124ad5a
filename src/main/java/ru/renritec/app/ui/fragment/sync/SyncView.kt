/*
 * Declares the calls a sync screen accepts: closing itself and showing four counts, each queued
 * with the append strategy so reattached views get them replayed.
 */
package ru.renritec.app.ui.fragment.sync

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface SyncView : MvpView
{
    fun closeScreen()

    fun setSubscriptionsCount(count: Int)
    fun setWatchLatterCount(count: Int)
    fun setHistoryCount(count: Int)
    fun setFavoritesCount(count: Int)

}
