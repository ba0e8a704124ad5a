package ru.renritec.rutubecore.ui.fragment.feed

/**
 * The feed's presenter source as the TV feed view and its adapter use it (written from their calls):
 * a presenter per position, and dropping the one kept for a position.
 */
interface FeedPresenterProvider : IPresenterListProvider {

    fun removePresenter(position: Int)
}
