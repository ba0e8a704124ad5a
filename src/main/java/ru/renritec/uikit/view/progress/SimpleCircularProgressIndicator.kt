package ru.renritec.uikit.view.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A loader over the whole area: while [isVisible], a [backgroundColor] box fills it with a circular
 * progress indicator in its centre; otherwise nothing is drawn.
 */
@Composable
fun SimpleCircularProgressIndicator(
    isVisible: Boolean,
    backgroundColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    size: Dp = 40.dp,
    strokeWidth: Dp = 4.dp,
) {
    if (!isVisible) return
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = color,
            strokeWidth = strokeWidth,
        )
    }
}
