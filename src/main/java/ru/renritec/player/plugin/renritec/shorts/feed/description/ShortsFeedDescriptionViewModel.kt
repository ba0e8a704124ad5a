/*
 * Holds the description screen's navigation and expanded screen, and collapses that screen from a
 * viewModelScope coroutine when the selected page changes.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.description

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen

internal class ShortsFeedDescriptionViewModel(): ViewModel() {
    /**
     * Read through navigation by the fragment's back handling; access before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationStore: Navigation
    val navigation: Navigation
        get() = navigationStore

    private lateinit var selectedIndexSource: SelectedIndexSource

    var expandedScreen: SimpleFeatureExpandedScreen? = null

    // Remembers the first selected page and collapses the screen once another page is selected.
    fun observePageChanged() {
        viewModelScope.launch {
            // Keeps only the first index, so returning to that page does not collapse and every
            // other index does.
            var selectedIndex: Int? = null

            selectedIndexSource.selectedIndex.collect {
                val selectedIndex0 = selectedIndex

                if (selectedIndex0 == null) {
                    selectedIndex = it
                }
                else if (selectedIndex0 != it) {
                    expandedScreen?.collapse()
                }
            }
        }
    }
}
