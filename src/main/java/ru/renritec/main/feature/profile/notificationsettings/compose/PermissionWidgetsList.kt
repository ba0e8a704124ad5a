/*
 * Shows push subscription items as a horizontally padded lazy column of toggle widgets, and each
 * toggle passes its own item back through the callback.
 */
package ru.renritec.main.feature.profile.notificationsettings.compose

import notifications.PushSubscriptionItem
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.utils.withUikitDefaults

@Composable
internal fun PermissionWidgetsList(
    modifier: Modifier = Modifier,
    items: List<PushSubscriptionItem>,
    updatePushSubscription: (PushSubscriptionItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .padding(
                horizontal = 12.dp,
            )
            .withUikitDefaults()
    ) {
        // The checked state comes from item.isEnabled, so it changes only when the caller supplies
        // an updated list.
        items(items) { item ->
            PermissionWidget(
                title = item.title,
                description = item.description,
                onToggle = remember(item, updatePushSubscription) {
                    { updatePushSubscription(item) }
                },
                isChecked = item.isEnabled,
            )
        }
    }
}
