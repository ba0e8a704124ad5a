/*
 * Draws a horizontal row of feature buttons from a RenritecDescriptionController. The row shows
 * only while the caller's isVisible is true and the controller's state equals
 * DescriptionState.Available. The state flow is collected at the top. The buttons flow is
 * collected inside the AnimatedVisibility content, so it is read only while that content is
 * composed. PanelContent lays the buttons out in a LazyRow keyed by each component's uuid, and the
 * preview passes it four PreviewDescriptionPanelButton instances.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.panel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import compose.icons.FeatherIcons
import compose.icons.feathericons.MessageCircle
import compose.icons.feathericons.Plus
import compose.icons.feathericons.Share
import compose.icons.feathericons.ThumbsDown
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.appium.testMods
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionFeatureComponent
import ru.renritec.uikit.main.theme.RenritecTheme

@Composable
internal fun RenritecVideoDescriptionPlayerPanel(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    controller: RenritecDescriptionController,
    panelHeight: Dp = Dp.Unspecified,
    buttonBetweenPadding: Dp = 8.dp,
) {
    // The state is collected even while the panel is hidden.
    val state = controller.state.collectAsState()
    // When isVisible is false nothing is emitted, so the panel vanishes without a fade. The fade
    // applies only to state changes while isVisible stays true.
    if (isVisible) {
        // With the default Dp.Unspecified the height modifier adds no constraint, so the panel
        // takes the height of its content.
        val composedModifier = modifier.height(panelHeight)
        // Any state other than Available fades the row out, and Available fades it back in.
        AnimatedVisibility(
            visible = state.value == RenritecDescriptionController.DescriptionState.Available,
            modifier = composedModifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            val buttons = controller.buttons.collectAsState()
            PanelContent(
                panelHeight = panelHeight,
                buttonBetweenPadding = buttonBetweenPadding,
                buttons = buttons.value,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PanelContent(
    modifier: Modifier = Modifier,
    panelHeight: Dp = Dp.Unspecified,
    buttonBetweenPadding: Dp = 8.dp,
    buttons: ImmutableList<DescriptionFeatureComponent>,
) {
    LazyRow(
        modifier = modifier.height(panelHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(buttonBetweenPadding),
    ) {
        // Keying by uuid keeps each item's identity stable when the list changes, which
        // animateItemPlacement needs to animate moves. LazyRow throws if two components share a
        // uuid.
        items(
            items = buttons,
            key = { it.uuid }
        ) {
            // The test tag uses the component's key, which need not equal the uuid used as the
            // list key.
            it.FeaturePlayerPanelButton(modifier = Modifier.animateItemPlacement().testMods(it.key))
        }
    }
}

@Preview
@Composable
private fun SimpleFullscreenPanelButtonsPreview() {
    RenritecTheme {
        // The preview calls PanelContent directly, skipping the controller and visibility checks.
        // It uses the default unspecified height and 8.dp spacing.
        PanelContent(
            buttons = persistentListOf(
                PreviewDescriptionPanelButton(
                    icon = FeatherIcons.MessageCircle,
                ),
                PreviewDescriptionPanelButton(
                    icon = FeatherIcons.ThumbsDown,
                ),
                PreviewDescriptionPanelButton(
                    icon = FeatherIcons.Plus,
                ),
                PreviewDescriptionPanelButton(
                    icon = FeatherIcons.Share,
                ),
            )
        )
    }
}
