/*
 * Renders a full-width rounded card with a title over a centered subtitle, both read from string
 * resources and drawn in the same theme color and Roboto font.
 */
package ru.renritec.rutubecore.ui.adapter.feed.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun SearchEmptyStub(
    modifier: Modifier = Modifier,
) {
    // Caller modifiers come first, then the background, then the padding. Because the padding
    // comes after the background, the 24dp vertical space falls inside the rounded 15dp card and
    // not outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.extendedColors.whiteToPrimary,
                shape = RoundedCornerShape(15.dp)
            )
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title sets no textAlign, so the column's horizontal alignment centers it as a whole.
        Text (
            text = stringResource(id = R.string.seartch_empty_stub_title),
            color = MaterialTheme.extendedColors.neutral100to700,
            fontFamily = FontFamily.robotoFontFamily,
            style = MaterialTheme.typography.h6,
        )

        // Puts a fixed 12dp gap between the title and the subtitle.
        VerticalSpacer(12.dp)

        // The subtitle centers its own lines in case it wraps, and its body2 style is copied with
        // only the line height changed to 18sp.
        Text (
            text = stringResource(id = R.string.seartch_empty_stub_subtitle),
            color = MaterialTheme.extendedColors.neutral100to700,
            fontFamily = FontFamily.robotoFontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(
                lineHeight = 18.sp
            )
        )
    }
}
