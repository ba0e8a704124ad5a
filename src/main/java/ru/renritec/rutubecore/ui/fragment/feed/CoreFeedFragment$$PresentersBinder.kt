// Written from its callers: CoreFeedFragment's presenter (built by the first commit's field accessor from the
// fragment's params and its parent's presenter) and FeedPresenter's constructor.
package ru.renritec.rutubecore.ui.fragment.feed

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent

/**
 * The Moxy 2 binder of a feed page's presenter, as moxy-compiler writes it: the presenter is built over the
 * fragment's params, the parent screen's presenter and the host's root presenter; a page that loads after its start
 * makes no first load of its own.
 */
class `CoreFeedFragment$$PresentersBinder` : PresenterBinder<CoreFeedFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CoreFeedFragment>> = listOf(presenterBinder())

    inner class presenterBinder : PresenterField<CoreFeedFragment>("presenter", null, FeedPresenter::class.java) {

        override fun bind(target: CoreFeedFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedPresenter
        }

        override fun providePresenter(delegated: CoreFeedFragment): MvpPresenter<*> =
            FeedPresenter(
                params = delegated.params,
                parentPresenter = (delegated.parentFragment as? IFeedFragmentParent)?.presenter,
                rootPresenter = (delegated.requireActivity() as CoreRootActivity).presenter,
                lazyInitialize = delegated.params.loadAfterStart,
            )
    }
}
