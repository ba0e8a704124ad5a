/*
 * Keeps the shorts comment screen tied to the feed position by collapsing expandedScreen from a
 * viewModelScope coroutine when the selected page changes.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen

internal class ShortsFeedCommentsViewModel : ViewModel() {
    private lateinit var selectedIndexSource: SelectedIndexSource

    var expandedScreen: SimpleFeatureExpandedScreen? = null

    // Remembers the first selected page and collapses the screen once another page is selected.
    fun observePageChanged() {
        viewModelScope.launch {
            // Set only by the first emission and never updated: for indices 3, 4, 3, 5 it
            // collapses on 4 and 5 but not on 3.
            var selectedIndex: Int? = null

            selectedIndexSource.selectedIndex.collect {
                val selectedIndex0 = selectedIndex

                if (selectedIndex0 == null) {
                    selectedIndex = it
                }
                else if (selectedIndex0 != it) {
                    // Nothing happens while expandedScreen is null.
                    expandedScreen?.collapse()
                }
            }
        }
    }
}
