// Written from its callers (the phone description's Koin setup lists its action button features in it): the row of
// action buttons under the player. The controller initializes and clears the features themselves.
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

class DescriptionFeatureActionButtons(
    private val features: List<ActionButtonFeature>,
) : DescriptionPluginFeatureWidget {

    override val featureId: String = "FeatureActionButtons"

    /** The visible features' buttons, in the list's order, each tagged with its feature's test tag. */
    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        Row(modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            features.forEach { feature ->
                if (feature.visibleState.collectAsState().value) feature.ActionButton(Modifier.testTag(feature.featureTestTag))
            }
        }
    }

    override suspend fun initialize(params: RenritecDescriptionParameters) {}

    override suspend fun release() {}

    override suspend fun clear() {}
}
