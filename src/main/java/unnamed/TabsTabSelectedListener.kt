package unnamed

import com.google.android.material.tabs.TabLayout
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/**
 * Hands the strip's selected tab position on: to a position callback, or to the tabs fragment's
 * presenter when made for the fragment itself.
 */
class TabsTabSelectedListener(private val target: Any, private val id: Int) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (target) {
            is OneArgFunction -> target.invoke(tab.position)
            is CoreTabsFragment -> target.presenter()
            else -> error("No tab listener target is known for id $id")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
