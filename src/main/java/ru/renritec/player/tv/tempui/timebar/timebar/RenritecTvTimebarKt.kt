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
fun RenritecTvTimebar(
    modifier: Modifier = Modifier,
    viewModel: RenritecTimebarViewModel,
    style: RenritecTimebarStyle = RenritecTimebarStyleDefault,
    enabled: Boolean,
) {
    // Thumb sizes are fixed dp values here, converted to pixels once.
    val thumbRadiusPx = rememberPxValueOf(8.dp)
    val thumbRadiusFocusedPx = rememberPxValueOf(12.dp)
    val thumbStrokePx = rememberPxValueOf(1.5.dp)
    // Rebuilt only when thumbColor changes, so Timebar gets the same list instance otherwise.
    val thumbDrawers = remember(style.thumbColor) {
        persistentListOf(
            RenritecTvThumbDrawer(
                radiusPx = thumbRadiusPx,
                radiusFocusedPx = thumbRadiusFocusedPx,
                strokePx = thumbStrokePx,
                color = style.thumbColor,
            )
        )
    }
    // Keyed on Unit, so it runs once: onResume when the timebar enters composition, onPause when
    // it leaves.
    DisposableEffect(key1 = Unit) {
        viewModel.onResume()
        onDispose {
            viewModel.onPause()
        }
    }
    Timebar(
        modifier = modifier,
        viewModel = viewModel,
        isEnabled = enabled,
        thumbDrawers = thumbDrawers,
        style = style,
    )
}
