/*
 * Renders the rewind settings screen from the view model's state: a top bar with a caption
 * underneath, and a bottom sheet that lists the state's items. The state's isVisible flag drives
 * the sheet through one effect. A second effect, keyed on the sheet's d() value, sends Close back
 * to the view model when that value is Hidden, so visibility is kept in step in both directions.
 * Tapping the dim overlay shown while isVisible is set also sends Close.
 */
package ru.renritec.rutubecore.ui.fragment.profile.rewind

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.TextBarButton
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.view.options.widget.TextBlock
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.navigationBarsInsetsPadding
import ru.renritec.uikit.utils.noRippleClickable
import ru.renritec.uikit.utils.statusBarsInsetsPadding
import theme.BackgroundPrimaryTransparentDark
import theme.themeColors
import topbar.MainTopBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewindSettingsScreen(
    viewModel: RewindSettingsViewModel,
) {
    // Every read of state.value below subscribes this composable, so a new state recomposes the
    // screen.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val density = LocalDensity.current

    // Passed into the scaffold state below so the scaffold owns this snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Состояние нижней модалки. Открываем/закрываем через isVisible ниже.
    val scaffoldState =
        remember { BottomSheetScaffoldState(SheetState(skipPartiallyExpanded = true, density = density), snackbarHostState) }

    // With a peek height of 0 and no drag handle, the sheet takes no space until it is opened from
    // the state.
    BottomSheetScaffold(
        sheetContent = {
            RewindSettingsItems(state.value.items)
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetShape = BottomSheetDefaults.ExpandedShape,
        sheetContainerColor = themeColors.backgroundPrimary,
        containerColor = themeColors.backgroundPrimary,
        sheetPeekHeight = 0.dp,
        sheetTonalElevation = 0.dp,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = null,
    ) {
        Column(
            modifier = Modifier
                .testTag("rewind_surface")
        ) {
            // Back goes through viewModel.close, while the overlay and the sheet effect use
            // onAction(Close) instead.
            MainTopBar(
                modifier = Modifier.statusBarsInsetsPadding(),
                title = stringResource(R.string.settings_set_default_interval),
                2,
                0,
                themeColors.backgroundPrimary,
                backClick = viewModel::close,
            ) {
                RewindSettingsTopBarActions(viewModel)
            }
            TextBlock(
                style = state.value.caption,
            )
        }
        // Затемнение под открытой шторкой, тап по нему закрывает шторку.
        if (state.value.isVisible) {
            // Drawn after the Column inside the same content, so it covers the top bar and
            // caption.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundPrimaryTransparentDark)
                    .noRippleClickable { viewModel.onAction(RewindSettingsAction.Close) }
            )
        }
    }

    // Keyed on isVisible, so it reruns only when the flag flips: true calls b, false calls j.
    LaunchedEffect(state.value.isVisible) {
        val modal = scaffoldState.bottomSheetState
        if (state.value.isVisible) modal.b() else modal.j()
    }

    // Если пользователь закрыл шторку, сообщаем viewModel.
    LaunchedEffect(scaffoldState.bottomSheetState.d()) {
        // The effect restarts whenever d() changes, but Close is sent only when the new value is
        // Hidden.
        if (scaffoldState.bottomSheetState.d() == SheetValue.Hidden) {
            viewModel.onAction(RewindSettingsAction.Close)
        }
    }
}

@Composable
private fun RewindSettingsItems(items: ImmutableList<RewindSettingsItem>) {
    Column(modifier = Modifier.navigationBarsInsetsPadding()) {
        items.forEach {
            // Only buttons whose model is enabled get the fillPrimary background; disabled ones
            // keep the sheet color.
            TextBarButton(
                modifier = Modifier.conditional(it.model.isEnabled) {
                    background(themeColors.fillPrimary)
                },
                model = it.model,
            )
        }
    }
}
