/*
 * Shows the controller's collapsed widgets as a full-width vertical list that cannot be scrolled
 * and whose height follows its content, so the whole list stays visible and any change in size is
 * animated. Each size change of the list is reported back to the controller. Each widget draws
 * itself for the given screen target and gets its test tag from its own tag.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.expanded

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import testtag.uiTestTag

@Composable
fun ExpandedScreenCollapsedWidgets(
    modifier: Modifier = Modifier,
    target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    controller: RenritecDescriptionController
) {
    // Reads the controller's state holder so this composable runs again whenever the list of
    // collapsed widgets changes.
    val collapsedWidgets = controller.collapsedWidgets.collectAsState()
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged { size -> controller.onCollapsedWidgetsSizeChanged(size) }
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        userScrollEnabled = false
    ) {
        // The key is the widget's class, so the list can hold at most one widget of each class,
        // because a lazy list throws on duplicate keys.
        items(
            items = collapsedWidgets.value,
            key = { screen ->
                screen.javaClass
            }
        ) { screen ->
            screen.Content(
                Modifier
                    .fillMaxWidth()
                    .fillParentMaxWidth()
                    .uiTestTag(screen.tag),
                target
            )
        }
    }
}
