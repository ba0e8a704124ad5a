/*
 * Builds the analytics app bar's controls inside a column: a switch bound to the logging flag and
 * a button that clears the event list. Neither control changes state itself; user actions go out
 * through the two callbacks, and new values come back in through viewState.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ru.renritec.common.debugpanel.core.devKit.PanelDescriptionButton
import ru.renritec.common.debugpanel.core.devKit.PanelSwitch
import ru.renritec.common.debugpanel.core.features.analytics.AnalyticsScreenViewModel.AnalyticsViewState

@Composable
internal fun ColumnScope.AnalyticsAppBarContent(
    viewState: AnalyticsViewState,
    onLoggingEnablingChange: (Boolean) -> Unit,
    onClearButtonClick: () -> Unit,
) {
    // The switch shows viewState.isLoggingEnabled and passes each toggle straight to
    // onLoggingEnablingChange.
    PanelSwitch(
        text = "Логировать ивенты",
        isChecked = viewState.isLoggingEnabled,
        onCheckedChange = onLoggingEnablingChange,
        showDivider = false
    )
    // The button is enabled only while currentEvents has items, so with zero events there is
    // nothing to clear.
    PanelDescriptionButton(
        text = "Очистить список ивентов",
        buttonText = "Очистить",
        onClick = onClearButtonClick,
        enabled = viewState.currentEvents.isNotEmpty()
    )
}
