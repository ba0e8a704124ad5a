package tabspager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.rutubecore.ui.fragment.playlist.CorePlaylistFragment

/**
 * The tabs screen's pager base (written from its callers: the app's TabsFragmentPagerAdapter and
 * rutubecore CoreTabsFragment). One page per tab; a tab whose url is a playlist url opens the
 * subclass's playlist fragment, any other tab its feed fragment.
 */
abstract class BaseTabsPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    val tabs: List<Tab>,
    val description: String?,
    val url: String? = null
) : FragmentStatePagerAdapter(fragmentManager) {

    abstract fun getFeedFragment(params: FeedFragmentParams): CoreFeedFragment

    abstract fun getPlaylistFragment(url: String?): CorePlaylistFragment

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return if (tab.url?.contains("/playlist/") == true) {
            getPlaylistFragment(tab.url)
        } else {
            getFeedFragment(FeedFragmentParams(tab))
        }
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
