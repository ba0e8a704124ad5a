/*
 * Shows a restart notice and a radio group listing the id of every Environment in declaration
 * order. Picking an id clears focus and reports the matching Environment through the callback. The
 * marked item comes from selectedEnvironment, so the caller must pass the new value back for the
 * mark to move.
 */
package ru.renritec.common.debugpanel.core.features.environment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.controls.RadioGroup
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun EnvironmentScreen(
    selectedEnvironment: Environment,
    onEnvironmentChange: (Environment) -> Unit
) {
    // Read once per composition so the selection handler can drop focus from any focused field.
    val focusManager = LocalFocusManager.current
    PanelFeatureScreen {
        Text(
            color = MaterialTheme.extendedColors.textPrimary,
            text = "Требуется перезагрузка для корректного применения окружения."
        )

        VerticalSpacer(height = 8.dp)

        // Items and selection are compared by id, so ids are expected to be unique across
        // Environment values.
        RadioGroup(
            items = Environment.values().map { it.id }.toImmutableList(),
            selectedItem = selectedEnvironment.id,
            modifier = Modifier.fillMaxWidth(),
        ) { id ->
            focusManager.clearFocus()
            // Unknown ids fall back to the production environment
            Environment.values()
                .firstOrNull { it.id == id }
                ?.let { onEnvironmentChange.invoke(it) }
                ?: onEnvironmentChange.invoke(Environment.PROD)
        }
    }
}
