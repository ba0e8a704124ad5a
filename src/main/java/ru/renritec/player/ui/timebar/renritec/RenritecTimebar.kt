/*
 * Builds a timebar from a TimebarStyle by handing the shared Timebar composable two drawers made
 * from that style, timeline first and progress second, together with the style's thumb size,
 * thickness, shape and color. The view model, touch area, interaction source and preview are
 * passed through unchanged.
 */
package ru.renritec.player.ui.timebar.renritec

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import collections.StableLists
import ru.renritec.player.ui.timebar.common.composable.Timebar
import ru.renritec.player.ui.timebar.common.viewmodel.TimebarViewModel
import ru.renritec.player.ui.timebar.renritec.components.RenritecTimebarProgressDrawer
import ru.renritec.player.ui.timebar.renritec.components.RenritecTimebarTimelineDrawer
import timebar.TimebarScope
import timebarstyle.TimebarStyle
import timebarstyle.TimebarStyles

/**
 * The default interaction source is created inside remember, so it is kept across recompositions.
 */
@Composable
public fun RenritecTimebar(
    modifier: Modifier = Modifier,
    viewModel: TimebarViewModel,
    style: TimebarStyle = TimebarStyles.default(),
    interactionSource: k_2 = remember { MutableInteractionSource() },
    touchArea: Float = 20f,
    preview: @Composable (TimebarScope) -> Unit = {}
) {
    Timebar(
        modifier = modifier,
        viewModel = viewModel,
        progressDrawers = remember(style) {
            // Because remember is keyed on style, both drawers are rebuilt only when a different
            // style is passed in. Recompositions with the same style reuse the same list.
            StableLists.of(
                RenritecTimebarTimelineDrawer(style),
                RenritecTimebarProgressDrawer(style)
            )
        },
        thumbSize = style.thumbSize(),
        thumbThickness = style.thumbThickness(),
        thumbShape = style.thumbShape(),
        thumbColor = style.thumbColor(),
        touchArea = touchArea,
        interactionSource = interactionSource,
        preview = preview
    )
}
