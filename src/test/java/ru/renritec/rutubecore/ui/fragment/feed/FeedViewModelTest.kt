package ru.renritec.rutubecore.ui.fragment.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import moxy.MvpPresenter
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A feed screen that takes its view model as CoreFeedFragment (a left-out file) does. */
class FeedHostFragment : Fragment() {
    val feedViewModel: FeedViewModel by lazyFeedViewModel()
}

/** A presenter of the feed view (FeedPresenter is a left-out file); moxy finds its view state by the name below. */
class FeedScreenPresenter : MvpPresenter<FeedView>()

/** Hands moxy the feed view state the build has for the feed presenter. */
class `FeedScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `FeedPresenter$$ViewStateProvider`().viewState
}

/**
 * The feed screen's view model outlives the activity's recreation, and on a configuration change it has the feed
 * presenter's view state (the build's FeedPresenter view state) lay the rows out anew: the attached view at once,
 * a view attached after the change on attach.
 */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    private fun feedView(calls: MutableList<String>) = Proxy.newProxyInstance(
        FeedView::class.java.classLoader, arrayOf(FeedView::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            else -> { calls += method.name; null }
        }
    } as FeedView

    @Test
    fun configurationChangeRefreshesTheFeedViewsAcrossRecreation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(FeedHostFragment(), "feed").commitNow()
        val viewModel = (controller.get().supportFragmentManager.findFragmentByTag("feed") as FeedHostFragment).feedViewModel
        val presenter = FeedScreenPresenter()
        val shown = mutableListOf<String>()
        val view = feedView(shown)
        presenter.attachView(view)
        viewModel.onConfigurationChanged(presenter)
        assertEquals(listOf("refreshAdapter"), shown)

        controller.recreate()
        val recreated = controller.get().supportFragmentManager.findFragmentByTag("feed") as FeedHostFragment
        assertSame(viewModel, recreated.feedViewModel)
        presenter.detachView(view)
        recreated.feedViewModel.onConfigurationChanged(presenter)
        val reattached = mutableListOf<String>()
        presenter.attachView(feedView(reattached))

        // The view state keeps each refresh (add-to-end) and replays them to the view attached after the change.
        assertEquals(listOf("refreshAdapter", "refreshAdapter"), reattached)
        assertEquals(listOf("refreshAdapter"), shown)
    }
}
