package ru.renritec.common.debugpanel.core.features.dataPersistenceConfig

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.debugpanel.core.devKit.PanelButton
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer
import ru.renritec.common.debugpanel.core.features.dataPersistenceConfig.DataPersistenceConfigsController.DataPersistenceConfigItem
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The Int configs of the feature's list, as the feature toggles screen shows its toggles: a reset button, then one
 * row a config with its key and its value; a whole number typed into a row goes to [onItemClick] with its config.
 */
@Composable
fun DataPersistenceConfigsScreen(
    configs: ImmutableList<DataPersistenceConfigItem>,
    onReset: () -> Unit,
    onItemClick: (FeatureData<Int>, Int) -> Unit,
) {
    PanelFeatureScreen {
        PanelButton(
            text = "Сбросить",
            onClick = onReset
        )
        VerticalSpacer(8.dp)
        PanelRoundedContainer(text = "") {
            for (config in configs) {
                // The typed text is kept until the config's value changes (a reset), so a row can be
                // cleared before a new number is typed.
                var text by remember(config.value) { mutableStateOf(config.value.toString()) }
                OutlinedTextField(
                    value = text,
                    onValueChange = { typed ->
                        text = typed
                        typed.toIntOrNull()?.let { onItemClick(config.feature, it) }
                    },
                    label = { Text(text = config.feature.key) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                Divider(color = MaterialTheme.extendedColors.dividerColor)
            }
        }
    }
}
