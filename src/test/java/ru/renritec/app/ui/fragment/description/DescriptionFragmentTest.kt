/*
 * Builds a parent fragment that implements IFeedFragmentParent with a do-nothing presenter and an
 * empty FrameLayout, and adds it to an activity. DescriptionFragment is then added into that
 * layout through the parent's child fragment manager. After the main looper is idled, the test
 * reads the description text view.
 */
package ru.renritec.app.ui.fragment.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.tab.main.ITabLoader
import ru.renritec.app.ui.fragment.base.IFeedFragmentParent
import ru.renritec.app.ui.fragment.base.IFeedFragmentParentPresenter
import ru.renritec.rutubecore.model.tab.Tab

/**
 * The description screen gets its presenter through its Moxy binder (built from the "PAYLOAD" argument and the
 * parent's presenter) and shows the description in its text view.
 */
@RunWith(RobolectricTestRunner::class)
class DescriptionFragmentTest {

    /**
     * Nesting the child under this parent is what gives the binder a parent presenter to use.
     */
    class ParentFragment : Fragment(), IFeedFragmentParent {
        override val presenter = object : IFeedFragmentParentPresenter {
            override fun isBlack() = false
            override fun onFirstPageLoaded(items: List<FeedItem>) {}
            override fun onResourseClick(resourceClickEvent: ResourceClickInfo?) {}
            override fun getTabLoader(tab: Tab): ITabLoader? = null
        }

        /**
         * A generated id lets the child transaction name this layout as its container.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }
    }

    @Test
    fun showsTheDescriptionOfItsArguments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = ParentFragment()
        // The parent is committed now because requireView() below throws until its view exists.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        // Param holds the description text under "PAYLOAD", the key the fragment reads its
        // arguments from.
        val child = DescriptionFragment().apply { arguments = bundleOf("PAYLOAD" to Param("About the channel")) }
        parent.childFragmentManager.beginTransaction().add(parent.requireView().id, child).commitNow()
        ShadowLooper.idleMainLooper()

        assertEquals("About the channel", child.requireView().findViewById<TextView>(R.id.fdDescription).text.toString())
    }
}
