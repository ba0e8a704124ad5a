/*
 * Lets a search tab take over the root presenter's open-feed callback, so feed fragments open
 * through this tab's view, and later hand the callback back. Call initPresenter to install the
 * listener and clearPresenter to restore the function captured at construction.
 */
package ru.renritec.app.ui.fragment.search.tab

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

@InjectViewState
class SearchTabPresenter(
    private val rootPresenter: RootPresenter?,
    searchArgs: SearchScreenArgs?
) : MvpPresenter<SearchTabView>() {

    /**
     * This listener is kept as one instance so clearPresenter can recognise it by reference. A
     * fresh lambda would never compare equal.
     */
    private val openFeedFragmentListener: (fragment: CoreTabsFragment) -> Unit = {
        openFeedFragment(it)
    }

    /**
     * This is captured before initPresenter replaces the callback, so it holds what the root had
     * installed earlier, possibly null.
     */
    private var initialOpenFunction: ((fragment: CoreTabsFragment) -> Unit)? = rootPresenter?.getOpenFeedFunction()

    init {
        showSearch(searchArgs)
    }

    private fun openFeedFragment(fragment: CoreTabsFragment, addToBackStack: Boolean = true) {
        viewState.openFeedFragment(fragment, addToBackStack)
    }

    private fun showSearch(searchArgs: SearchScreenArgs?) {
        if (searchArgs != null) {
            viewState.openSearch(searchArgs)
        }
    }

    // Restores the previous open function only while this presenter's listener is still installed
    fun clearPresenter() {
        if (rootPresenter?.getOpenFeedFunction() == openFeedFragmentListener) {
            rootPresenter.setOpenFeedFunction(initialOpenFunction)
        }
    }

    fun initPresenter() {
        rootPresenter?.setOpenFeedFunction(openFeedFragmentListener)
    }
}
