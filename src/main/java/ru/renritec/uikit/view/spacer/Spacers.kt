package ru.renritec.uikit.view.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Empty space of the given height, between items of a column. */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}

/** Empty space of the given width, between items of a row. */
@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}

/** Empty space of the given height in dp (the speech recognition screens pass plain numbers). */
@Composable
fun VerticalSpacer(height: Int) {
    VerticalSpacer(height.dp)
}

// Written from its caller (a season's episodes list footer): an empty space of the given size.
@Composable
fun EmptySpace(width: Dp, height: Dp) {
    Spacer(modifier = Modifier.size(width = width, height = height))
}
