/*
 * Methods that set item counts for four lists and close the screen.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import com.arellomobile.mvp.MvpView

interface SyncView : MvpView {

    fun closeScreen()

    fun setWatchLatterCount(count: Int)

    fun setHistoryCount(count: Int)

    fun setFavoritesCount(count: Int)

    fun setSubscriptionsCount(count: Int)

}
