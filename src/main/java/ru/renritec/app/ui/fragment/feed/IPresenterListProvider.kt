/*
 * Supplies an item presenter for a list position, possibly null, plus a boolean flag.
 */
package ru.renritec.app.ui.fragment.feed

import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface IPresenterListProvider {
    fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>?

    fun isBlack(): Boolean
}
