/*
 * Restyles a TabLayout according to the kind of feed item it shows. For a TabAlterFeedItem it
 * removes the selection indicator and sets height, margins and scroll flags for either a tab look
 * or a bubble look. On tablets it also makes the layout wrap its content and gives each tab a
 * minimum width. If the parent is an AppBarLayout, it clears that parent's outline and resets the
 * scroll flags of any CollapsingToolbarLayout child. For any other item, each tab gets an equal
 * share of the width instead.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.uikit.utils.px
import ru.renritec.common.showcase.utils.isTablet
import ru.renritec.app.model.feeditems.TabAlterFeedItem

internal fun TabLayout.updateWithTabs(feedItem: FeedItem, isBubble: Boolean) {
    // Chooses between the two branches, which never both run. The first branch requires
    // AppBarLayout.LayoutParams, or the cast throws.
    val isTabAlter = feedItem is TabAlterFeedItem
    if (isTabAlter) {
        //убираем индикатор
        setSelectedTabIndicator(null)
        //тут готовим отличие пузырей от табов
        val tabLayoutParameters = layoutParams as AppBarLayout.LayoutParams
        val isTabs = !isBubble
        if (isTabs) {
            // The tab look scrolls away with the content, comes back on any upward scroll, and
            // snaps with its margins counted.
            tabLayoutParameters.height = 38.px
            tabLayoutParameters.topMargin = 16.px
            tabLayoutParameters.bottomMargin = 5.px
            val horizontalMargin = 16.px
            tabLayoutParameters.leftMargin = horizontalMargin
            tabLayoutParameters.rightMargin = horizontalMargin
            tabLayoutParameters.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP_MARGINS
        } else {
            // The bubble look has no scroll flags, so it stays in place while the content scrolls.
            tabLayoutParameters.height = 40.px
            tabLayoutParameters.topMargin = 12.px
            tabLayoutParameters.bottomMargin = 12.px
            tabLayoutParameters.scrollFlags = 0
        }
        // На планшетах ширина по содержимому
        if (isTablet(context)) {
            tabLayoutParameters.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        // Assigning the params back requests a new layout, so the edited fields take effect.
        layoutParams = tabLayoutParameters
        if (isTablet(context)) {
            val tabsCount = tabCount
            // Tablet minimum width is 56 for bubbles and 200 for tabs. Tabs that return null or
            // have no view are skipped.
            for (tabIndex in 0 until tabsCount) {
                val tab = getTabAt(tabIndex)
                tab?.view?.let { tabView ->
                    tabView.minimumWidth = if (isBubble) {
                        56.px
                    } else {
                        200.px
                    }
                }
            }
        }

        (parent as? AppBarLayout)?.let { arch ->
            arch.outlineProvider = null
            for (innerElementIndex in 0 until arch.childCount) {
                val element = arch.getChildAt(innerElementIndex)
                if (element is CollapsingToolbarLayout) {
                    val innerLayoutParams = (element.layoutParams as? AppBarLayout.LayoutParams)
                    // Replaces the toolbar's flags with scroll plus enter-always, dropping any
                    // others it had.
                    innerLayoutParams?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                }
            }
        }
    }
    //растягиваем табы равномерно по ширине
    if (!isTabAlter) {
        (getChildAt(0) as? ViewGroup)?.let { tabStrip: ViewGroup ->
            for (i in 0 until tabCount) {
                // The first child of the TabLayout is treated as the tab strip. A weight of 1 on
                // each child splits the width equally, for example three tabs take a third each.
                val tabView = tabStrip.getChildAt(i)
                tabView.updateLayoutParams<LinearLayout.LayoutParams> { weight = 1f }
            }
        }
    }
}
