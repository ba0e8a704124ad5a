/*
 * Lays out a list of feature action buttons in one horizontally scrolling row. Each button draws
 * itself through its own Content and receives a modifier that animates its placement and applies
 * its own test tag.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.FeatureActionButton
import androidx.compose.ui.platform.testTag

@Composable
@Suppress("LocalVariableName")
internal fun FeatureActionButtonsWidget(
    modifier: Modifier = Modifier,
    features: ImmutableList<FeatureActionButton>,
) {
    // LazyRow composes only the buttons in view. It gives 12dp padding at both ends, a 10dp gap
    // between buttons, and centres buttons of different heights on one line.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // animateItem animates moves when the list changes. The per-feature testTag lets UI tests
        // find each button.
        items(features) { feature ->
            feature.Content(
                modifier = Modifier
                    .animateItem()
                    .testTag(feature.testTag),
            )
        }
    }
}
