/*
 * Builds two parts of the analytics debug page: a filter panel of check boxes and the row for one
 * logged event. The filter panel keeps no state; each box passes a copy of the filter to
 * onStateChange, and the caller supplies the new state back.
 */
package ru.renritec.common.debugpanel.core.features.analytics

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.common.debugpanel.core.devKit.PanelCheckBox

// Written from its caller (AnalyticsScreen): the filter panel; each choice hands the changed filter on.
@Composable
internal fun AnalyticsFilterContent(
    state: AnalyticsScreenViewModel.AnalyticsViewState,
    onStateChange: (AnalyticsFilter) -> Unit,
) {
    val filter = state.filter
    // The event types act as a single choice: a box is ticked only for the type equal to
    // searchByType, and its callback ignores the box's value, so tapping a type selects it rather
    // than toggling it.
    AnalyticsFilter.AnalyticsEventType.entries.forEach { type ->
        PanelCheckBox(type.description, filter.searchByType == type, { onStateChange(filter.copy(searchByType = type)) })
    }
    PanelCheckBox("Поиск по имени ивента", filter.searchByEventName, { onStateChange(filter.copy(searchByEventName = it)) })
    PanelCheckBox("Поиск по именам параметров", filter.searchByParamsNames, { onStateChange(filter.copy(searchByParamsNames = it)) })
    PanelCheckBox("Поиск по значениям параметров", filter.searchByParamsValues, { onStateChange(filter.copy(searchByParamsValues = it)) })
}

// Written from its caller (AnalyticContent): one logged event, its name and then its parameters.
@Composable
internal fun AnalyticsEventItem(eventData: AnalyticsScreenViewModel.AnalyticEventData) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(text = eventData.annotatedName, style = MaterialTheme.typography.subtitle1)
        eventData.annotatedParams.forEach { Text(text = it, style = MaterialTheme.typography.caption) }
    }
    // The divider sits outside the column, so it is placed in the caller's layout after each
    // event.
    Divider()
}
