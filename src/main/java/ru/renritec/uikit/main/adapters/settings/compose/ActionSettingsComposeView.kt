/*
 * Draws one tappable settings row: a 56dp line with a title and an optional trailing arrow, and a
 * thin full-width divider stacked under it. ActionSettingsView gets the title, click callback and
 * arrow flag from its caller. It reads the text, icon and divider colours from extendedColors(),
 * so they follow the surrounding theme.
 */
package ru.renritec.uikit.main.adapters.settings.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.theme.ThemeDayNight
import ru.renritec.uikit.main.theme.mainFontFamily
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableArea

/**
 * isShowArrow defaults to true, so callers that omit it still get the arrow.
 */
@Composable
fun ActionSettingsView(
    title: String,
    onClick: () -> Unit,
    isShowArrow: Boolean = true
) {
    Column {
        // clickableArea is applied before the 16dp horizontal padding, so the click region covers
        // the whole 56dp row, padding included.
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .clickableArea { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the arrow leaves free, and the 16dp end
            // padding keeps it off the arrow. A title longer than the row allows is cut with an
            // ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                text = title,
                fontSize = 16.sp,
                fontFamily = mainFontFamily,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.5.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                color = extendedColors().textColor
            )

            // With the arrow hidden, the weighted title fills the row alone.
            if (isShowArrow) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_arrow)),
                    contentDescription = null,
                    tint = extendedColors().iconColor
                )
            }
        }
        // The 0.7dp divider sits outside the padded Row, so it spans the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.7.dp)
                .background(color = extendedColors().dividerColor)
        )
    }
}

@Composable
private fun Preview() {
    ThemeDayNight {
        ActionSettingsView(
            title = "Title",
            onClick = {},
            isShowArrow = true
        )
    }
}
