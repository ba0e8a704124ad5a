/*
 * Renders the full video information screen as one vertically scrolling column: the title, the
 * creation date, a localized caption, a thin divider, and then the description text. Every value
 * comes straight from the given State, so the screen holds no state of its own apart from its
 * scroll position. The only interaction is a tap on the description. ClickableText reports the
 * character offset that was tapped to onDescriptionClick, and the caller can use that offset to
 * look up any annotation at that position in textSpan.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.edgeToEdgePadding
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun VideoInfoScreen(
    state: DescriptionFeatureVideoInfo.State,
    onDescriptionClick: (offset: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered so that the scroll position survives recomposition when the
    // state changes.
    val scrollState = rememberScrollState()
    // Modifier order matters here: the background comes before verticalScroll, so it fills the
    // viewport. Both paddings and edgeToEdgePadding come after it, so they apply to the scrolled
    // content and move with it.
    Column(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .verticalScroll(scrollState)
            .padding(top = 12.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp)
            .edgeToEdgePadding(),
    ) {
        // The 36 dp end padding narrows only the title, not the rows below it. Long titles are cut
        // to five lines with an ellipsis; at 16 sp, the 0.01 em letter spacing adds 0.16 sp
        // between characters.
        Text(
            text = state.title,
            modifier = Modifier
                .padding(end = 36.dp)
                .appiumTag("info_screen_title"),
            color = extendedColors().textPrimary,
            fontSize = 16.sp,
            letterSpacing = 0.01.em,
            lineHeight = 19.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
        )
        VerticalSpacer(12.dp)
        // fillMaxWidth is needed for TextAlign.Center to centre the date across the column;
        // otherwise the Text would wrap its content.
        Text(
            text = state.formattedCreatedAt,
            modifier = Modifier
                .fillMaxWidth()
                .appiumTag("info_screen_date"),
            color = extendedColors().textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // VerticalSpacer is given a fixed height, so these gaps do not depend on content size.
        VerticalSpacer(8.dp)
        Text(
            text = stringResource(id = R.string.renritec_video_info_description_widget_text_description),
            modifier = Modifier
                .fillMaxWidth()
                .appiumTag("info_screen_type"),
            color = extendedColors().subtitleTextColor,
            fontSize = 12.sp,
            letterSpacing = 0.03.em,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(12.dp)
        // A full-width Spacer with a 2 dp height and a background colour draws the divider line.
        Spacer(
            modifier = Modifier
                .height(2.dp)
                .fillMaxWidth(1f)
                .background(extendedColors().dividerColor),
        )
        VerticalSpacer(12.dp)
        // SelectionContainer lets the user select and copy the description, while ClickableText
        // still passes taps through onDescriptionClick.
        SelectionContainer(
            content = {
                ClickableText(
                    text = state.text.textSpan,
                    modifier = Modifier.appiumTag("info_screen_clickable_text"),
                    style = TextStyle(
                        color = extendedColors().textPrimary,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp,
                    ),
                    onClick = onDescriptionClick,
                )
            },
        )
    }
}
