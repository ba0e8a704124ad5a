/*
 * Renders the debug panel's feature-toggle list in Compose: a notice that a restart is needed, a
 * reset button, and one switch per toggle inside a rounded container. The screen holds no state of
 * its own. It shows each FeatureItem's value and reports taps through the two callbacks, so a
 * switch only changes when the caller passes in updated toggles. Two previews feed it three items
 * from stubFeatureItem, one in the main preview container and one in the kids container.
 */
package ru.renritec.common.debugpanel.core.features.toggles

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.common.debugpanel.core.devKit.PanelButton
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer
import ru.renritec.common.debugpanel.core.devKit.PanelSwitch
import ru.renritec.common.debugpanel.core.features.toggles.FeatureTogglesController.FeatureItem
import ru.renritec.common.debugpanel.core.utils.PreviewContainerKids
import ru.renritec.common.debugpanel.core.utils.PreviewContainerMain
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Both callbacks default to no-ops, which lets the previews pass only the toggle list.
 */
@Composable
fun FeatureTogglesScreen(
    toggles: List<FeatureItem>,
    onResetButtonCLick: () -> Unit = {},
    onFeatureSwitched: (FeatureData<Boolean>, Boolean) -> Unit = { _, _ -> }
) {
    PanelFeatureScreen {
        Text(
            text = "Требуется перезагрузка для корректного применения изменений в тогглах.",
            color = MaterialTheme.extendedColors.textPrimary,
        )
        VerticalSpacer(24.dp)
        PanelButton(
            text = "Сбросить",
            onClick = onResetButtonCLick
        )
        VerticalSpacer(8.dp)
        PanelRoundedContainer(text = "") {
            // Each toggle gets a switch followed by a divider, so a divider also follows the last
            // entry; an empty list leaves the container empty.
            for (toggle in toggles) {
                PanelSwitch(
                    title = toggle.feature.key,
                    onSwitched = { onFeatureSwitched(toggle.feature, it) },
                    isSwitched = toggle.value,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                Divider(color = MaterialTheme.extendedColors.dividerColor)
            }
        }
    }
}

@Preview
@Composable
private fun FeatureTogglesScreenMainPreview() {
    val features = listOf(
        stubFeatureItem(number = 1),
        stubFeatureItem(number = 2),
        stubFeatureItem(number = 3)
    )
    PreviewContainerMain {
        FeatureTogglesScreen(
            toggles = features
        )
    }
}

@Preview
@Composable
private fun FeatureTogglesScreenKidsPreview() {
    val features = listOf(
        stubFeatureItem(number = 1),
        stubFeatureItem(number = 2),
        stubFeatureItem(number = 3)
    )
    PreviewContainerKids {
        FeatureTogglesScreen(
            toggles = features
        )
    }
}

/**
 * The key embeds the number, so number 2 gives "Feature 2". The defaultValue is always true,
 * whatever the value argument is.
 */
internal fun stubFeatureItem(number: Int, value: Boolean = true): FeatureItem = FeatureItem(
    feature = object : FeatureData<Boolean> {
        override val key: String = "Feature $number"
        override val defaultValue: Boolean = true
    },
    value = value
)
