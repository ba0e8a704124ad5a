/*
 * Hosts a stack of search screens inside one tab. Arguments given at creation open the first
 * SearchFragment, later queries replace the top result, and back presses pop the child stack.
 * While this tab's view is resumed, it takes over the root presenter's feed-opening callback so
 * feeds open inside this stack, and it restores the earlier callback on pause. Every child screen
 * is added through openFragment, which can also advance the page-load id. Lifecycle callbacks on
 * the child fragment manager report screens to the screen tracker.
 */
package ru.renritec.app.ui.fragment.search.tab

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.renritec.core.ui.BackPressHandler
import org.koin.android.ext.android.inject
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentSearchTabBinding
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.uikit.utils.HackedFragmentLifecycleDelegate
import screens.ScreenTracker
import tracking.ScreenTrackerLifecycleCallbacks

class SearchTabFragment :
    Fragment(R.layout.fragment_search_tab),
    BackPressHandler {

    private val binding by viewBinding(FragmentSearchTabBinding::bind)

    /**
     * Holds the presenter's callback as it was when the view was created, so it can be put back on
     * pause.
     */
    private var initialOpenFunction: ((CoreTabsFragment) -> Unit)? = null

    private val pageLoadIdHolder: PageLoadIdHolder by inject()

    private val customLifecycleOwner: LifecycleOwner by HackedFragmentLifecycleDelegate(this)

    /**
     * Kept as a single field so the ON_PAUSE check compares against the same lambda instance that
     * ON_RESUME installed.
     */
    private val openFeedFragmentListener: (CoreTabsFragment) -> Unit =
        { fragment -> openFragment(fragment, true) }

    private val screenTracker: ScreenTracker by inject()

    private val rootPresenter: RootPresenter?
        get() = (activity as? CoreRootActivity)?.presenter
    
    companion object {
        private const val BACK_STACK_NAME = "searchBackStack"
        private const val PAYLOAD = "PAYLOAD"

        fun newInstance(searchScreenArgs: SearchScreenArgs): SearchTabFragment = SearchTabFragment().apply {
            arguments = bundleOf(PAYLOAD to searchScreenArgs)
        }
    }
    override fun onBackPressed(): Boolean {
        // With one child or none, returns false so the caller handles back itself. Otherwise it
        // pops one entry and counts it as a new page load.
        return if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
            pageLoadIdHolder.increment()
            true
        } else {
            false
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false tracks only direct children of this fragment, not fragments nested deeper.
        childFragmentManager.registerFragmentLifecycleCallbacks(ScreenTrackerLifecycleCallbacks(screenTracker), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialOpenFunction = rootPresenter?.onOpenFeedFragment
        // Runs only on first creation, since after restoration the child manager brings back its
        // own fragments. The first search screen opens without a page-load increment.
        if (savedInstanceState == null) {
            arguments?.let { arguments ->
                val payload = if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable(PAYLOAD, SearchScreenArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>(PAYLOAD) as? SearchScreenArgs
                }
                payload?.let { searchArgs ->
                    openFragment(SearchFragment.newInstance(searchArgs), false)
                }
            }
        }

        // Пока экран активен, открытие ленты перехватывается этим фрагментом
        customLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    rootPresenter?.onOpenFeedFragment = openFeedFragmentListener
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // The old callback is restored only if ours is still installed, so a callback
                    // another screen set in the meantime is not overwritten.
                    if (rootPresenter?.onOpenFeedFragment == openFeedFragmentListener) {
                        rootPresenter?.onOpenFeedFragment = initialOpenFunction
                    }
                }
                else -> Unit
            }
        })
    }

    fun openNewQuery(searchArgs: SearchScreenArgs) {
        // Если уже открыт результат поиска, удаляем его
        if (childFragmentManager.fragments.lastOrNull() is SearchFragment) {
            childFragmentManager.popBackStack()
        }
        openFragment(SearchFragment.newInstance(searchArgs), false)
    }

    private fun openFragment(fragment: Fragment, isNeedPageLoadIdIncrement: Boolean, addToBackStack: Boolean = true, backStackName: String = BACK_STACK_NAME) {
        // Allowing state loss lets the commit go through even after state was saved, rather than
        // throwing.
        childFragmentManager.commit(allowStateLoss = true) {
            add(binding.fstFragmentContainer.id, fragment)
            setReorderingAllowed(true)
            if (addToBackStack) {
                addToBackStack(backStackName)
            }
        }
        
        if (isNeedPageLoadIdIncrement) {
            pageLoadIdHolder.increment()
        }
    }
}
