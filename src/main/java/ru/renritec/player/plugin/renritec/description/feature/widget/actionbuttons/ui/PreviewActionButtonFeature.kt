/*
 * Implements an action button feature that only draws a button with the given name and the preview
 * icon. The prepare, awaitReady, onEvent and clear methods return at once without doing anything.
 * The button always reports itself as not available and not pressed. Its enabled flow holds true,
 * and no code here changes it.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import icons.PreviewButtonIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.description.core.DescriptionEvent
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature

class PreviewActionButtonFeature(
    private val name: String,
) : ActionButtonFeature {

    override val label = name

    /**
     * The id is the label, which is the constructor name, so two instances with the same name
     * share an id.
     */
    override val id: String
        get() = label

    private val enabled: StateFlow<Boolean> = MutableStateFlow(true)

    @Composable
    override fun ActionButton(modifier: Modifier) {
        SimpleActionButtonVector(
            modifier = modifier,
            name = name,
            contentScale = PreviewButtonIcon.get(),
            onPressedChange = { },
        )
    }

    override fun enabledFlow(): StateFlow<Boolean> = enabled
    override suspend fun prepare(
        title: String,
        subtitle: String?,
        selected: Boolean,
        source: PlayInfoProvider.PlayInfoSource,
    ) {
    }

    override suspend fun awaitReady() {
    }

    override val isAvailable: Boolean
        get() = false

    override val isPressed: Boolean
        get() = false

    override suspend fun onEvent(event: DescriptionEvent) {
    }

    override suspend fun clear() {
    }
}
