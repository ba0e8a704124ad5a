/*
 * Adds one lazy list item per FullscreenBlock with animateItem and the block's own spacing; unlike
 * the widget variant there is no fillMaxWidth, so each block sets its own width.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import modifiers.withSpacing
import widgets.FullscreenBlock

internal fun LazyListScope.portraitFullscreenBlockItems(
    items: List<FullscreenBlock>
) {
    items(items) { item ->
        item.Content(
            modifier = Modifier
                .animateItem()
                .withSpacing(item.spacing()),
        )
    }
}
