/*
 * Supplies ViewPager pages from a list of tabs, one feed page per tab, plus a final page when the
 * description is not blank. The rule that the description page is the last position is shared by
 * getCount, getItem and getPageTitle.
 */
package ru.renritec.app.ui.adapter.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.renritec.app.R
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.description.DescriptionFragment
import ru.renritec.app.ui.fragment.description.Param
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.app.ui.fragment.feed.FeedFragmentParams

class TabsFragmentPagerAdapter(
        val context: Context,
        val fm: FragmentManager,
        val tabs: List<Tab>,
        val description: String?,
        val forceToBlack: Boolean = false,
        val isHeaderPart: Boolean = false
)
    : FragmentPagerAdapter(fm) {

    /**
     * Computed once at construction, so a null or blank description never gets a page.
     */
    private val hasDescription: Boolean = description != null && description.isNotBlank()

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        val fragment = when {
            isDescriptionItem(position) -> {
                // description is non-null here because isDescriptionItem is only true when
                // hasDescription is.
                args.putSerializable("PAYLOAD", Param(description!!))
                DescriptionFragment()
            }
            else -> {
                val isSchedule = tabs[position]?.type == Tab.TabType.schedule
                // Header pages always pass true and false for the two positional flags, whatever
                // the tab type. Other pages pass whether the tab is a schedule.
                if (isHeaderPart) {
                    val f1 = FeedFragmentParams(tabs[position], true, false, forceToBlack = forceToBlack, isHeaderPart = isHeaderPart)
                    args.putSerializable("PAYLOAD", f1)
                } else {
                    val f2 = FeedFragmentParams(tabs[position], isSchedule, forceToBlack = forceToBlack)
                    args.putSerializable("PAYLOAD", f2)
                }
                FeedFragment()
            }
        }
        // Both page kinds carry their parameters in the arguments under the PAYLOAD key.
        fragment.arguments = args
        return fragment
    }

    fun getTabView(position: Int): View {
        // Indexes tabs directly, so position must be below tabs.size, and the description page has
        // no tab view.
        val otab = tabs[position]

        val vrow: View

        // With forceToBlack set, the layout is inflated with ListTheme applied over the context's
        // theme.
        if (forceToBlack) {
            vrow = LayoutInflater.from(context)
                .cloneInContext(ContextThemeWrapper(context, R.style.ListTheme))
                .inflate(R.layout.item_tablayout_custom, null)
        } else {
            vrow = LayoutInflater.from(context).inflate(R.layout.item_tablayout_custom, null)
        }

        val day: TextView = vrow.findViewById(R.id.vDay) as TextView
        val date: TextView = vrow.findViewById(R.id.vDate) as TextView

        day.text = otab.timeDayOfWeek
        date.text = otab.timeDate

        return vrow
    }

    fun getActiveFragment(container: ViewPager, position: Int): Fragment? {
        // findFragmentByTag returns null when no fragment with this tag has been added yet.
        val name = makeFragmentName(container.id, position)
        return fm.findFragmentByTag(name)
    }

    // Same tag format the pager adapter gives the fragments it adds
    private fun makeFragmentName(viewId: Int, index: Int): String {
        return "android:switcher:$viewId:$index"
    }

    private fun isDescriptionItem(position: Int): Boolean {
        return hasDescription && position == count - 1
    }

    /**
     * For example, three tabs and a description give 4 pages, and position 3 is the description.
     */
    override fun getCount(): Int = tabs.size + if (hasDescription) 1 else 0

    override fun getPageTitle(position: Int): String {
        return when {
            isDescriptionItem(position) -> context.getString(R.string.about_tab_title)
            else -> tabs[position].name
        }
    }
}
