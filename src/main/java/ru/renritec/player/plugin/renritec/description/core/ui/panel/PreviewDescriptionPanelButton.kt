/*
 * Implements DescriptionFeatureComponent with only a fixed icon and a random identifier, and no
 * behaviour. The panel preview uses it to draw buttons without a controller. Each suspend method
 * returns at once and the click handler is empty, so no state changes after construction.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.panel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.p0_2
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.description.core.DescriptionEvent
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimplePlayerPanelImageButton
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent

internal class PreviewDescriptionPanelButton(
    private val icon: ImageVector,
) : DescriptionFeatureComponent {

    /**
     * Each instance gets its own random UUID, so two buttons with the same icon still get distinct
     * LazyRow item keys.
     */
    override val uuid: String = UUID.randomUUID().toString()
    /**
     * The key equals the uuid, so the test tag and the list key match for this component.
     */
    override val key: String
        get() = uuid

    /**
     * Declared as p0_2<Boolean> and starting at true; nothing here changes it.
     */
    override val visibleFlow: p0_2<Boolean> = MutableStateFlow(true)
    override val isVisible: Boolean = false

    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        // The button is drawn with an empty click handler, so tapping it does nothing.
        SimplePlayerPanelImageButton(
            modifier = modifier,
            icon = icon,
            onClick = { },
        )
    }

    override suspend fun update(
        key: String,
        content: String?,
        fromCache: Boolean,
        source: PlayInfoProvider.PlayInfoSource
    ) {
        // no-op
    }

    override suspend fun handleAction(event: DescriptionEvent) {
        // no-op
    }

    override val isEnabled: Boolean = false

    override suspend fun hide() {
        // no-op
    }

    override suspend fun clear() {
        // no-op
    }

}
