/*
 * Draws the remote-config page as a reset button followed by a rounded container with one outlined
 * text field per config, each labelled with its config's key. Each field keeps its own edited text
 * and reports every change upward, while the list of configs itself always comes from the caller.
 */
package ru.renritec.common.debugpanel.core.features.remoteconfig

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.debugpanel.core.devKit.PanelButton
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer
import ru.renritec.common.debugpanel.core.features.remoteconfig.RemoteConfigsController.RemoteConfigItem
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Written from its caller ([DebugPanelRemoteConfigs]): a reset button, then one row a config with its key and its
 * value; text typed into a row goes to [onConfigChange] with its config.
 */
@Composable
fun RemoteConfigsScreen(
    configs: ImmutableList<RemoteConfigItem>,
    onReset: () -> Unit,
    onConfigChange: (FeatureData<String>, String) -> Unit,
) {
    PanelFeatureScreen {
        PanelButton(text = "Сбросить", onClick = onReset)
        VerticalSpacer(8.dp)
        PanelRoundedContainer(text = "") {
            for (config in configs) {
                // The text is remembered per position and keyed on config.value, so when the
                // caller's list brings a different value for this row (after a reset, say) the
                // field drops what was typed and shows the new value; while the value stays the
                // same, typed text survives recomposition.
                var text by remember(config.value) { mutableStateOf(config.value) }
                // Each keystroke updates the field and sends the whole current text, not a delta,
                // together with the config's FeatureData.
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it; onConfigChange(config.feature, it) },
                    label = { Text(text = config.feature.key) },
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // A divider follows every row, the last one included.
                Divider(color = MaterialTheme.extendedColors.dividerColor)
            }
        }
    }
}
