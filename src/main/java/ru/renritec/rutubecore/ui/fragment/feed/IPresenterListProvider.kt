package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

interface IPresenterListProvider {
    /**
     * May return null when no presenter exists for the position.
     */
    fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>?
}
