/*
 * Shows a gallery preview screen inside a theme picked on the screen itself, with a scaffold, a
 * top bar and a theme-picker dialog. The chosen theme and whether the dialog is open are held in
 * remembered local state. The top bar's theme button does not open the dialog directly: it sends
 * ShowChangeThemeDialog through onSendAction, and the dialog appears only when a matching effect
 * comes back on the effects flow. The caller's content is drawn in a Column padded by the scaffold
 * insets and gets the same state and action callback.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import ru.renritec.common.designsystem.core.theme.AppTheme
import ru.renritec.common.designsystem.core.theme.Themes
import ru.renritec.common.designsystem.gallery.common.tokens.GalleryComponentsDefaults
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.effect.GalleryComponentsUiEffects
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsChangeThemeDialog
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsPreviewBaseContent
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsPreviewTopBar
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

/**
 * Вспомогательный базовый экран компонентов галлереи, включает темизацию, базовый скаффолд и обработку диалога
 *
 */
@Composable
internal fun GalleryComponentsPreviewBaseScreen(
    @StringRes titleResId: Int,
    state: GalleryComponentsState.PreviewScreenState,
    effects: SharedFlow<Any>,
    onSendAction: (GalleryComponentsAction.PreviewScreenActions) -> Unit,
    content: GalleryComponentsPreviewBaseContent,
    modifier: Modifier = Modifier,
) {

    // Starts at SYSTEM and uses remember, not rememberSaveable, so a chosen theme is lost when
    // this composable leaves composition or the activity is recreated.
    var currentTheme by remember { mutableStateOf(Themes.SYSTEM) }

    // Written by the effect collector and by both dialog callbacks, and read below to decide
    // whether the dialog is composed.
    val isShowDialog = remember { mutableStateOf(false) }

    // Everything inside is themed by currentTheme, so picking a card in the dialog re-themes the
    // top bar, background and content at once.
    AppTheme(currentTheme) {
        // Read inside AppTheme so the preview colours follow the selected theme.
        val scheme = GalleryComponentsDefaults.previewScreenColors()

        Scaffold(
            modifier = modifier
                .statusBarHeightEdgeToEdge()
                .fillMaxSize(),
            topBar = {
                GalleryComponentsPreviewTopBar(
                    deviceType = state.deviceType,
                    titleRes = titleResId,
                    onBackClick = { onSendAction(GalleryComponentsAction.PreviewScreenActions.NavigateActions.Back) },
                    currentTheme = currentTheme,
                    onChangeThemeClick = {
                        onSendAction(GalleryComponentsAction.PreviewScreenActions.EffectActions.ShowChangeThemeDialog)
                    },
                )
            },
            containerColor = scheme.background,
            content = { paddings ->
                Column(
                    modifier = Modifier.padding(paddings)
                ) {
                    // Passes the Column's scope as this, so the content can use Column-only
                    // modifiers.
                    content.content(this, onSendAction, state)
                }
            }
        )

        // Keyed on Unit, so collection starts once and stays on the first effects flow even if a
        // different flow is passed on recomposition.
        LaunchedEffect(Unit) {
            effects
                .filterIsInstance<GalleryComponentsUiEffects.PreviewScreenUiEffects>()
                .collectLatest { effect ->
                    when (effect) {
                        is GalleryComponentsUiEffects.PreviewScreenUiEffects.ShowChangeThemeDialog -> {
                            // Only this effect is handled; the filter above drops every other
                            // effect type.
                            isShowDialog.value = true
                        }
                    }
                }
        }

        if (isShowDialog.value) {
            // Picking a theme only changes currentTheme and leaves the dialog open; dismissing or
            // closing it just hides it.
            GalleryComponentsChangeThemeDialog(
                currentTheme = currentTheme,
                onDismissRequest = {
                    isShowDialog.value = false
                },
                onCardThemeClick = {
                    currentTheme = it
                },
                onCloseClick = {
                    isShowDialog.value = false
                },
            )
        }

    }
}
