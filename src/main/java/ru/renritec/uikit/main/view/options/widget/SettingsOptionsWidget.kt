/*
 * Renders a list of settings option items vertically, drawing each through the SettingsOptionsItem
 * composable. SettingsOptionsWidget composes every item at once inside a plain Column, while
 * SettingsOptionsLazyWidget composes only visible items inside a scrolling LazyColumn.
 */
package ru.renritec.uikit.main.view.options.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.main.view.options.items.SettingsOptionsItem
import ru.renritec.uikit.utils.disableMultitouchClicks

/**
 * The parameter type comes from the adapters package, while the call inside resolves to the
 * same-named composable from the items package.
 */
@Composable
fun SettingsOptionsWidget(
    modifier: Modifier = Modifier,
    items: ImmutableList<SettingsOptionsItem>
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .disableMultitouchClicks(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is composed eagerly, and the Column does not scroll by itself.
        items.forEach {
            SettingsOptionsItem(
                item = it
            )
        }
    }
}

@Composable
fun SettingsOptionsLazyWidget(
    modifier: Modifier = Modifier,
    items: ImmutableList<SettingsOptionsItem>,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // No item keys are supplied, so items are tracked by list position.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        items(items) {
            SettingsOptionsItem(
                item = it
            )
        }
    }
}
