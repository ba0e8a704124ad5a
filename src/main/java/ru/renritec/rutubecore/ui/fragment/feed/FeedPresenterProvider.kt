package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView

/**
 * The feed's presenter source as the TV feed view and its adapter use it (written from their calls):
 * a presenter per position, and dropping the one kept for a position.
 */
interface FeedPresenterProvider {

    fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>?

    fun removePresenter(position: Int)
}
