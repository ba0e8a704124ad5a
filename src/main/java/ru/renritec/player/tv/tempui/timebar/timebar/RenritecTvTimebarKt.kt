/*
 * Composes the TV timebar by building a one-element thumb-drawer list in the style's thumb colour
 * and passing it, with the view model and style, to Timebar. The view model is resumed while this
 * composable is shown and paused when it leaves composition.
 */
package ru.renritec.player.tv.tempui.timebar.timebar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.player.tv.tempui.timebar.timebar.drawers.RenritecTvThumbDrawer
import ru.renritec.uikit.tv.utils.rememberPxValueOf

@Composable
internal fun RenritecTvTimebar(
    modifier: Modifier = Modifier,
    viewModel: RenritecTimebarViewModel,
    style: RenritecTimebarStyle = RenritecTimebarStyleDefault,
    enabled: Boolean,
) {
    val thumbRadiusPx = 8.dp.rememberPxValueOf()
    val thumbRadiusFocusedPx = 12.dp.rememberPxValueOf()
    val thumbStrokePx = 1.5.dp.rememberPxValueOf()
    // The drawer list is rebuilt only when thumbColor changes.
    val thumbDrawers = remember(style.thumbColor) {
        persistentListOf(
            RenritecTvThumbDrawer(
                outerThumbRadiusPx = thumbRadiusPx,
                thumbRadiusPx = thumbRadiusFocusedPx,
                outerThumbStrokeBorderPx = thumbStrokePx,
                thumbColor = style.thumbColor,
            )
        )
    }
    // The Unit key runs this once on entering composition, not on recomposition.
    DisposableEffect(key1 = Unit) {
        viewModel.onResume()
        onDispose {
            viewModel.onPause()
        }
    }
    // The enabled flag becomes Timebar's focused state.
    Timebar(
        modifier = modifier,
        viewModel = viewModel,
        focused = enabled,
        drawers = thumbDrawers,
        style = style,
    )
}
