/*
 * Draws one full-width text row at 16 sp that calls onClick when tapped.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One clickable row of a panel list. */
@Composable
fun PanelListItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the whole padded row takes the tap, not only the text.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        fontSize = 16.sp,
    )
}
