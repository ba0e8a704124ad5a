/*
 * Draws a footer note, which is used as a lazy list item: centred text from string resources on a
 * rounded, surface-coloured card.
 */
package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.linkeddeviceslist.R
import ru.renritec.uikit.theme.getExtendedColors

@Composable
internal fun ListFooter() {
    // Padding comes before background, so the 12 dp gap stays outside the card and only the inner
    // area gets the rounded fill.
    Box(
        Modifier
            .padding(12.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The 16 dp inner padding keeps the text off the card edges, and lineHeight and
        // letterSpacing override the body2 defaults.
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.linked_devices_footer_text),
            style = MaterialTheme.typography.body2,
            lineHeight = 18.sp,
            letterSpacing = 0.025.em,
            color = MaterialTheme.getExtendedColors().titleTextColor,
        )
    }
}
