/*
 * Gives the resource presenter for a list position, or null when that position has none.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface IPresenterListProvider {
    fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>?
}
