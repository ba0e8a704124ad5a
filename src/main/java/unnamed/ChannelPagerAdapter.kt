package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragmentFactory
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams

/**
 * The channel header's pager (written from its caller, ChannelHeaderLayout): one feed page per tab. Pages are
 * kept by FragmentPagerAdapter under its "android:switcher:" tags, which the header looks up through [fragmentManager].
 */
class ChannelPagerAdapter(
    val context: Context,
    @JvmField val fragmentManager: FragmentManager,
    val tabs: List<Tab>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment =
        CoreFeedFragmentFactory.newInstance(FeedFragmentParams(tabs[position]))

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].title
}
