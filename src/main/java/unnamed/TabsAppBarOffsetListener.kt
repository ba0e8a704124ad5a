package unnamed

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows the tabs fragment's collapsing header: the toolbar title is shown once the header is
 * fully collapsed and hidden again while any part of the header is expanded.
 */
class TabsAppBarOffsetListener(private val fragment: CoreTabsView) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        fragment.setToolbarTitleVisibility(range > 0 && abs(verticalOffset) >= range)
    }
}
