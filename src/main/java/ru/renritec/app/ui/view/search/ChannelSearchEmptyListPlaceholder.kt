/*
 * A Compose placeholder for a channel search with no results. It shows a bold title above a
 * regular subtitle, both centred, in the Inter family and the flight colour. The caller sizes and
 * places it through the modifier, and the private preview draws it at full width.
 */
package ru.renritec.app.ui.view.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import palette.Colors
import ru.renritec.app.R
import typography.FontFamilies

@Preview
@Composable
private fun ChannelSearchPlaceholderPreview() {
    ChannelSearchEmptyListPlaceholder(
        Modifier.fillMaxWidth(),
    )
}

@Composable
fun ChannelSearchEmptyListPlaceholder(modifier : Modifier = Modifier) {
    // Top arrangement stacks the two texts from the top of whatever height the caller's modifier
    // allows.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {

        // The text fills the width, so TextAlign.Center is what centres its lines.
        Text(
            text = stringResource(R.string.channel_search_empty_title),
            modifier = Modifier
                .fillMaxSize(),
            color = Colors.flight,
            fontSize = 25.sp,
            lineHeight = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            fontFamily = FontFamilies.Inter
        )

        // The 8 dp top padding sets the subtitle apart from the title, and maxLines = 1 keeps the
        // subtitle to a single line whatever its length.
        Text(
            text = stringResource(R.string.channel_search_empty_subtitle),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxSize(),
            color = Colors.flight,
            fontSize = 16.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            fontFamily = FontFamilies.Inter,
            maxLines = 1
        )

    }
}
