/*
 * Reserves vertical space under the description that matches the height of the collapsed widget
 * plus an extra padding. The title and widget size come from the controller's state flows, so the
 * spacer recomposes whenever either one changes. It expands into view while there is a title and
 * shrinks away when the title is empty.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController

@Composable
fun RenritecVideoDescriptionExpandedCollapsedWidgetSpacer(
    modifier: Modifier = Modifier,
    additionalPadding: Dp = 12.dp,
    controller: RenritecDescriptionController,
) {
    val density = LocalDensity.current
    val descriptionTitle by controller.descriptionTitle.collectAsState()
    val collapsedWidgetSize by controller.collapsedWidgetSize.collectAsState()
    // Space below the description: height of the collapsed widget plus the additional padding.
    val descriptionBottomPadding =
        remember(density, collapsedWidgetSize, additionalPadding) {
            // The value is recomputed only when density, widget size or padding change. The pixel
            // height is converted using the current density; for example, 72 px at density 2 gives
            // 36dp, plus the 12dp default, for 48dp.
            density.run {
                collapsedWidgetSize.height.toDp()
            } + additionalPadding
        }
    // animateContentSize smooths height changes while the spacer is visible, for example when the
    // collapsed widget is resized.
    AnimatedVisibility(
        visible = !descriptionTitle.isEmpty(),
        modifier = modifier.animateContentSize(),
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Spacer(modifier =
            Modifier
                .height(
                    descriptionBottomPadding,
                ),
        )
    }
}
