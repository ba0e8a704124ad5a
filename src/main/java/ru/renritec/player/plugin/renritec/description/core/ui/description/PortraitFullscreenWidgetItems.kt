/*
 * Adds one lazy list item per FullscreenWidget, each drawn at full width with animateItem and
 * padded by the spacing the widget itself returns.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import modifiers.withSpacing
import widgets.FullscreenWidget

internal fun LazyListScope.portraitFullscreenWidgetItems(
    items: List<FullscreenWidget>
) {
    // Items get no explicit key, so the list tracks them by their position.
    items(items) { item ->
        item.Content(
            modifier = Modifier
                .fillMaxWidth()
                .animateItem()
                .withSpacing(item.spacing()),
        )
    }
}
