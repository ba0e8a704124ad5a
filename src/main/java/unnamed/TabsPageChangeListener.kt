package unnamed

import androidx.viewpager.widget.ViewPager
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment

/**
 * Hands the pager's selected page on: to a position callback, or to the tabs fragment's presenter
 * when made for the fragment itself.
 */
class TabsPageChangeListener(private val target: Any, private val id: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        when (target) {
            is OneArgFunction -> target.invoke(position)
            is CoreTabsFragment -> target.presenter()
            else -> error("No page listener target is known for id $id")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
