/*
 * Lays out the collapsed fullscreen menu as a full-width lazy list, where each item draws itself
 * through its own FullscreenCollapsedMenuItem extension. Items are spaced 16dp apart, with 12dp
 * padding below the list, and animate when they appear, disappear or move.
 */
package ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.DescriptionFeatureFullscreenCollapsedMenuItem

@Composable
fun FullscreenCollapsedMenuContent(
    modifier: Modifier = Modifier,
    menuItems: ImmutableList<DescriptionFeatureFullscreenCollapsedMenuItem>,
) {
    // The caller's modifier is applied first, then full width, the bottom padding and content
    // height, so the padding is added outside the list's measured content.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is passed, so items are identified by position and their animations follow index
        // changes.
        items(items = menuItems) { menuItem ->
            menuItem.FullscreenCollapsedMenuItem(
                modifier = Modifier.fillMaxWidth().animateItem(),
            )
        }
    }
}
