/*
 * Builds tab pages on top of WrappingFragmentPagerAdapter: one feed page per tab and a last
 * description page when the description is not blank. Page parameters go into each fragment's
 * arguments, and tab titles are upper-cased.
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
import androidx.viewpager.widget.ViewPager
import ru.renritec.app.R
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.fragment.description.DescriptionFragment
import ru.renritec.app.ui.fragment.description.Param
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.app.ui.fragment.feed.FeedFragmentParams

class WrappingTabsFragmentPagerAdapter(
        val context: Context,
        val fm: FragmentManager,
        val tabs: List<Tab>,
        val description: String?,
        val forceToBlack: Boolean = false,
        val isHeaderPart: Boolean = false
) : WrappingFragmentPagerAdapter(fm) {

    /**
     * Fixed at construction, so a null or blank description adds no page.
     */
    private val hasDescription = description != null && description.isNotBlank()

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        val fragment = when {
            isDescriptionItem(position) -> {
                // The !! holds because this branch needs hasDescription, which excludes null.
                args.putSerializable("PAYLOAD", Param(description!!))
                DescriptionFragment()
            }
            else -> {
                val isSchedule = tabs[position]?.type == Tab.TabType.schedule
                // For header pages the two positional flags are always true and false. Only
                // non-header pages depend on whether the tab type is schedule.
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
        fragment.arguments = args
        return fragment
    }

    fun getTabView(position: Int): View {
        // position must be a tab index, so calling this for the description page throws.
        val otab = tabs[position]

        val vrow: View

        // forceToBlack inflates the tab layout through a ListTheme wrapper instead of the plain
        // context theme.
        if (forceToBlack) {
            vrow = LayoutInflater.from(context)
                    .cloneInContext(ContextThemeWrapper(context, R.style.ListTheme))
                    .inflate(R.layout.item_tablayout_custom, null)
        } else {
            vrow = LayoutInflater.from(context).inflate(R.layout.item_tablayout_custom, null)
        }

        val day: TextView = vrow.findViewById(R.id.vDay) as TextView
        val date: TextView = vrow.findViewById(R.id.vDate) as TextView


        day.text =  otab.timeDayOfWeek
        date.text =   otab.timeDate

        return vrow
    }

    fun getActiveFragment(container: ViewPager, position: Int): Fragment? {
        // Null is returned if the page at this position has not been added under this tag.
        val name = makeFragmentName(container.id, position)
        return fm.findFragmentByTag(name)
    }

    // Same tag format the pager adapter gives the fragments it adds
    private fun makeFragmentName(viewId: Int, index: Int): String {
        // For example, view id 42 and index 1 give android:switcher:42:1.
        return "android:switcher:" + viewId + ":" + index
    }


    private fun isDescriptionItem(position: Int): Boolean = hasDescription && position == count - 1

    /**
     * One extra page for the description, so 2 tabs give a count of 3 when it is present.
     */
    override fun getCount(): Int = tabs.size + if (hasDescription) 1 else 0

    /**
     * The description title is a fixed literal, not a string resource. Tab titles use name!!, so a
     * tab without a name throws here, and toUpperCase uses the default locale.
     */
    override fun getPageTitle(position: Int): String {
        return when {
            isDescriptionItem(position) -> "О КАНАЛЕ"
            else -> tabs[position].name!!.toUpperCase()
        }
    }
}
