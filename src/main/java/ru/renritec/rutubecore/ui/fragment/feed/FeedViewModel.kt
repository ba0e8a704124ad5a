package ru.renritec.rutubecore.ui.fragment.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import moxy.MvpPresenter

/**
 * The feed fragment's view model (written from the fragment's calls): on a configuration change it
 * has the presenter's view lay out every row anew for the new size.
 */
class FeedViewModel : ViewModel() {

    fun onConfigurationChanged(presenter: MvpPresenter<FeedView>) {
        presenter.viewState.refreshAdapter()
    }
}

/** The feed fragment's own FeedViewModel, looked up on first use. */
fun Fragment.lazyFeedViewModel(): Lazy<FeedViewModel> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[FeedViewModel::class.java] }
