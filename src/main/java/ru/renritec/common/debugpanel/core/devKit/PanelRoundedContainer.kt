/*
 * Lays out a small caption above a rounded, surface-coloured column that holds the caller's rows,
 * both inset 12 dp from the sides.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A titled group of panel rows on a rounded surface. */
@Composable
fun PanelRoundedContainer(
    modifier: Modifier = Modifier,
    text: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier applies to the outer column, so it affects the caption and the rounded
    // group together.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Text(text = text, modifier = Modifier.padding(8.dp), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // clip comes before background, so the surface colour fills only the rounded 12 dp shape;
        // in the other order the square background would show past the corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface),
            content = content,
        )
    }
}
