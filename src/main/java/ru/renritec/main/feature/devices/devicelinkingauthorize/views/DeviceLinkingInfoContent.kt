/*
 * Renders a rounded card holding a title and three numbered steps about device linking, with every
 * string taken from resources. DeviceLinkingInfoContent builds the card and hands each label and
 * text pair to the private DeviceLinkingInfoContentItem, which lays the pair out side by side. All
 * text colors come from MaterialTheme.extendedColors.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.devices.devicelinkingauthorize.R
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun DeviceLinkingInfoContent() {
    // Only the title uses this style; the items use typography.body2, so editing it changes the
    // title alone.
    val textStyle = TextStyle(
        color = MaterialTheme.extendedColors.neutral100to700,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp
    )

    // Background is applied before padding, so the rounded 12dp fill spans the whole card and the
    // 16dp inset lies inside it; reversing the order would leave the padding outside the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.extendedColors.whiteToPrimary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.device_linking_content_title),
            style = textStyle
        )
        // The same 8dp gap sits between the title and the first item and between each pair of
        // items.
        VerticalSpacer(8.dp)
        // The first argument is the label shown on the left and the second is the step text beside
        // it.
        DeviceLinkingInfoContentItem(
            stringResource(R.string.device_linking_content_item_1),
            stringResource(R.string.device_linking_content_item_1_text)
        )
        VerticalSpacer(8.dp)
        DeviceLinkingInfoContentItem(
            stringResource(R.string.device_linking_content_item_2),
            stringResource(R.string.device_linking_content_item_2_text)
        )
        VerticalSpacer(8.dp)
        DeviceLinkingInfoContentItem(
            stringResource(R.string.device_linking_content_item_3),
            stringResource(R.string.device_linking_content_item_3_text)
        )
    }
}

/**
 * Draws one step as a label followed by its text in a single row.
 */
@Composable
private fun DeviceLinkingInfoContentItem(
    contentItemNumberText: String,
    contentItemText: String
) {
    // Top alignment keeps the label level with the first line when the text wraps.
    Row(
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = contentItemNumberText,
            color = MaterialTheme.extendedColors.neutral100to700,
            style = MaterialTheme.typography.body2
        )
        HorizontalSpacer(8.dp)
        Text(
            text = contentItemText,
            color = MaterialTheme.extendedColors.neutral100to700,
            style = MaterialTheme.typography.body2
        )
    }
}
