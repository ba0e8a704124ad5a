/*
 * Draws a centered row of underlined, tappable legal-link labels, each label taken from a string
 * resource, and passes the tapped link back through a callback. The two previews draw the same two
 * links inside RenritecThemeDayNight.
 */
package ru.renritec.dranevik.common.legallinks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.getExtendedColors

/**
 * The list order sets the left-to-right order, and an empty list gives an empty row. Because
 * onClick defaults to a no-op, the previews pass no handler.
 */
@Composable
internal fun LegalLinks(
    data: List<LegalLink>,
    onClick: (LegalLink) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth together with Center centers the whole group of labels rather than spreading
    // them apart.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        data.forEachIndexed { index, legalLink ->
            if (index > 0) {
                // Gaps go only between labels, so two links get one 24dp gap and three links get
                // 48dp in total.
                Spacer(Modifier.width(24.dp))
            }
            // A title too long for one line is cut with an ellipsis rather than wrapped, and a tap
            // hands this exact LegalLink to onClick.
            Text(
                text = stringResource(id = legalLink.title),
                modifier = Modifier
                    .wrapContentWidth()
                    .clickable { onClick(legalLink) },
                color = MaterialTheme.getExtendedColors().onBackgroundSecondary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
        }
    }
}

@Preview
@Composable
private fun DescriptionRowPreview() {
    RenritecThemeDayNight {
        LegalLinks(
            data = listOf(LegalLink.Confidential, LegalLink.Conditions),
        )
    }
}

@Preview
@Composable
private fun DescriptionRowNightPreview() {
    RenritecThemeDayNight {
        LegalLinks(
            data = listOf(LegalLink.Confidential, LegalLink.Conditions),
        )
    }
}
