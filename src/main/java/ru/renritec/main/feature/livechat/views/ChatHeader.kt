/*
 * Draws the live chat header as one row: a leading icon, a column with the chat title above the
 * audience count, and a trailing icon pushed to the row's end that calls the caller's closeChat
 * callback. The count line comes from formatAudienceCount, which joins a string resource with
 * formatCount. Two previews render the header with a sample count of 1234, one through
 * ThemedPreview and one through the theme alone.
 */
package ru.renritec.main.feature.livechat.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import formatters.formatCount

import ru.renritec.main.feature.livechat.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

/**
 * Holds no state of its own: both the count and the close action come from the caller.
 */
@Composable
internal fun ChatHeader(
    audienceCount: Long,
    closeChat: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(12.dp),
    ) {
        // Decorative only, since it has no click handler and no content description.
        Icon(
            painter = painterResource(id = R.drawable.chat_hide),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = extendedColors().textSecondary,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(
                text = stringResource(id = R.string.chat_label),
                color = extendedColors().textPrimary,
                style = TextStyle(
                    fontWeight = FontWeight.k(),
                    fontSize = 15.sp,
                ),
            )
            Text(
                text = formatAudienceCount(audienceCount),
                color = extendedColors().textSecondary,
                style = TextStyle(
                    fontWeight = FontWeight.l(),
                    fontSize = 13.sp,
                ),
            )
        }
        // Pushes the close icon to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        // This is the row's only clickable element, and a tap goes straight to closeChat with no
        // extra handling here.
        Icon(
            painter = painterResource(id = R.drawable.chat_show),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = closeChat),
            tint = extendedColors().textSecondary,
        )
    }
}

@Composable
internal fun formatAudienceCount(audienceCount: Long): String {
    return stringResource(id = R.string.chat_viewers_count) +
            formatCount(audienceCount)
}

/**
 * The light preview goes through ThemedPreview, which also paints a themed backdrop behind the
 * header.
 */
@Preview
@Composable
private fun ChatHeader_Preview_Light() {
    ThemedPreview {
        ChatHeader(
            audienceCount = 1234,
            closeChat = {},
        )
    }
}

/**
 * This preview wraps the header in the theme alone, so it is drawn without ThemedPreview's
 * backdrop.
 */
@Preview
@Composable
private fun ChatHeader_Preview_Dark() {
    RenritecThemeDayNight {
        ChatHeader(
            audienceCount = 1234,
            closeChat = {},
        )
    }
}
