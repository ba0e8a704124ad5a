package ru.renritec.player.plugin.renritec.description.core.ui.panel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.appium.appiumTag
import ru.renritec.player.playinfoprovider.PlayInfoProvider
import ru.renritec.player.plugin.renritec.description.core.DescriptionEvent
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimplePlayerPanelButton
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * Горизонтальный список кнопок панели с анимацией перестановки элементов.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AnimatedPanelButtonsContainer(
    modifier: Modifier = Modifier,
    buttons: ImmutableList<DescriptionFeatureComponent>,
    buttonBetweenPadding: Dp = Dp(8f)
) {
    // Spacing between buttons comes from spacedBy, so no padding is added before the first button
    // or after the last one.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(buttonBetweenPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keys must be unique across this row, because LazyRow throws on duplicate keys. They must
        // also stay stable for a component, because animateItem relies on the key to
        // follow an item when it is reordered.
        items(buttons.size, key = { buttons[it].key() }) { index ->
            val component = buttons[index]
            // animateItem animates placement changes of this item inside the row. appiumTag
            // attaches the component's own tag to the same modifier chain.
            component.FeaturePlayerPanelButton(
                Modifier.animateItem().appiumTag(component.tag())
            )
        }
    }
}

/**
 * Панель кнопок описания видео в полноэкранном режиме в горизонтальной ориентации устройства.
 */
@Composable
fun RenritecVideoDescriptionLandscapeFullscreenPanel(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    controller: RenritecDescriptionController,
    panelHeight: Dp = Dp(56f)
) {
    // collectAsState starts from the StateFlow's current value and recomposes this function
    // whenever the state changes.
    val descriptionState by controller.descriptionState.collectAsState()

    // When isVisible is false nothing is composed, not even the spacer, so the panel takes no
    // space. The fade below reacts only to description state, not to this flag.
    if (isVisible) {
        Box(modifier = modifier) {
            // The spacer keeps the Box at least panelHeight tall while the buttons are faded out
            // or absent. Without it, the Box would collapse to zero height and nearby layout would
            // jump when the state changes.
            Spacer(modifier = Modifier.fillMaxWidth().height(panelHeight))
            AnimatedVisibility(
                visible = descriptionState == RenritecDescriptionController.DescriptionState.Available,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Both button flows are collected only while the AnimatedVisibility content is
                // composed.
                val endButtons by controller.endButtons().collectAsState()
                val startButtons by controller.startButtons().collectAsState()

                // The end and start lists are passed by name, because the parameter order differs
                // from the order used here.
                LandscapeFullscreenPanelContent(
                    panelHeight = panelHeight,
                    endButtons = endButtons,
                    startButtons = startButtons
                )
            }
        }
    }
}

@Composable
private fun LandscapeFullscreenPanelContent(
    modifier: Modifier = Modifier,
    panelHeight: Dp = Dp(56f),
    endButtons: ImmutableList<DescriptionFeatureComponent>,
    startButtons: ImmutableList<DescriptionFeatureComponent>
) {
    // Horizontal padding of 16dp insets both button groups from the screen edges. The fixed height
    // matches the spacer above, so the content overlays it exactly.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(panelHeight)
            .padding(vertical = 0.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedPanelButtonsContainer(buttons = startButtons)

        // The weighted spacer takes all leftover width. This pins the start group to the left edge
        // and the end group to the right edge, even when one list is empty.
        Spacer(modifier = Modifier.weight(1f))

        AnimatedPanelButtonsContainer(buttons = endButtons)
    }
}

/**
 * Previews one button on the left and two buttons on the right, without a controller.
 */
@Preview
@Composable
private fun SimpleFullscreenPanelButtonsPreview() = RenritecThemeDayNight(
    content = {
        LandscapeFullscreenPanelContent(
            endButtons = persistentListOf(
                createPreviewFullscreenPanelButton(Icons.Default.Share),
                createPreviewFullscreenPanelButton(Icons.Default.MoreVert)
            ),
            startButtons = persistentListOf(
                createPreviewFullscreenPanelButton(Icons.Default.Favorite)
            )
        )
    }
)

/**
 * Кнопка-заглушка для превью панели: всегда видима и ничего не делает по нажатию.
 */
private fun createPreviewFullscreenPanelButton(icon: ImageVector): DescriptionFeatureComponent =
    object : DescriptionFeatureComponent {

        // Nothing in this object writes to the flow, so the stub always reports itself as visible.
        private val visibilityFlow = MutableStateFlow(true)

        // A fresh UUID for each stub keeps the LazyRow keys unique when several stubs share one
        // row.
        private val id = UUID.randomUUID().toString()

        override suspend fun refresh() {}

        override suspend fun onVideoChanged(
            videoId: String,
            authorId: String?,
            isLive: Boolean,
            playInfoSource: PlayInfoProvider.PlayInfoSource
        ) {}

        override suspend fun clear() {}

        override fun tag(): String = id

        override fun key(): String = id

        override suspend fun onEvent(event: DescriptionEvent) {
        }

        override fun visibility(): StateFlow<Boolean> = visibilityFlow

        override fun isSelected(): Boolean = false

        override fun isHighlighted(): Boolean = false

        @Composable
        override fun FeaturePlayerPanelButton(modifier: Modifier) {
            // The click handler is empty, so pressing the preview button has no effect.
            SimplePlayerPanelButton(
                modifier = modifier,
                imageVector = icon,
                onClick = {}
            )
        }
    }
