package ru.renritec.rutubecore.ui.fragment.tabs

import com.google.android.material.tabs.TabLayout

/**
 * A tab strip listener that hands each newly selected tab to [onSelected] (written from its
 * caller, the app's tabs fragment, which reports the selection to analytics). Unselecting and
 * reselecting a tab report nothing.
 */
class TabSelectedListener(
    private val onSelected: (TabLayout.Tab) -> Unit
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        onSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
