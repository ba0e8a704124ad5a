/*
 * Stacks a centered image card over a centered column of title, subtitle and footer slots. The
 * same interaction source is handed to the image card, so one source carries that card's
 * interactions.
 */
package ru.renritec.uikit.tv.views.videoview

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The default source is remembered, so it lasts across recompositions; pass your own to observe
 * the card's interactions from outside.
 */
@Composable
fun CardContainer(
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    imageCard: @Composable (source: MutableInteractionSource) -> Unit,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        Box(contentAlignment = Alignment.Center) {
            imageCard(source)
        }
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three slots stack in this order. The empty default lambdas emit nothing, so
            // unused slots take no space.
            title()
            subtitle()
            footer()
        }
    }
}
