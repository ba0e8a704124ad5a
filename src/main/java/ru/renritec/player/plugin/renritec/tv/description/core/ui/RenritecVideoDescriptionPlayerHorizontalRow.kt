/*
 * Shows a horizontal row of action buttons only while the controller reports the description as
 * available, reading both its state and its button list with lifecycle-aware collection. The row
 * is a focus group: entering it while moving up sends focus to the first button through an
 * internal requester. The last button carries the caller's requester so outside code can focus it
 * directly.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureActionButton
import ru.renritec.uikit.utils.conditional

@Composable
internal fun RenritecVideoDescriptionPlayerHorizontalRow(
    modifier: Modifier = Modifier,
    leftFocusRequester: FocusRequester,
    controller: RenritecDescriptionController,
) {
    val state by controller.state.collectAsStateWithLifecycle()
    // In any other state nothing is emitted, so the caller's requester is attached to no button.
    if (state == RenritecDescriptionController.DescriptionState.Available) {
        ActionButtonsRow(
            modifier = modifier,
            list = controller.actionButtons.collectAsStateWithLifecycle().value,
            leftFocusRequester = leftFocusRequester
        )
    }
}

@Composable
fun ActionButtonsRow(
    modifier: Modifier = Modifier,
    list: ImmutableList<DescriptionPluginFeatureActionButton>,
    leftFocusRequester: FocusRequester
) {
    // Keyed on the list instance, so a new list gets a fresh requester for its current first
    // button.
    val firstItem = remember(list) { FocusRequester() }
    Row(
        modifier
            .fillMaxWidth()
            .focusProperties {
                // Entering the row while moving up lands on the first button
                onEnter = {
                    if (requestedFocusDirection == FocusDirection.Up) {
                        // For other directions nothing is requested here and the default focus
                        // search picks the target.
                        firstItem.requestFocus()
                    }
                }
            }
            .focusGroup(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        list.forEachIndexed { index, button ->
            key(button.featureId) {
                // With a single button, index 0 is also the last index, so that button takes both
                // requesters.
                button.ActionButton(
                    modifier = Modifier
                        .conditional(index == 0) { this.focusRequester(firstItem) }
                        // The last button is bound to the caller's requester
                        .conditional(index == list.size - 1) { this.focusRequester(leftFocusRequester) }
                )
            }
        }
    }
}
