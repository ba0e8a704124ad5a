/*
 * Draws the header bar of a live chat: a leading chat icon, a two-line title and audience count,
 * and a close icon pushed to the far end. The caller supplies the count and the close action; the
 * only interaction is a tap on the close icon, which invokes closeChat. Two previews render it
 * with a fixed count inside different theme wrappers.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.core.utils.hitsToString
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

@Composable
fun ChatHeader(audienceCount: Long, closeChat: () -> Unit) {
    // Top alignment keeps the 24dp chat icon level with the title line rather than centred against
    // both text lines.
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_chat),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.live_chat_chat),
                color = MaterialTheme.extendedColors.textPrimary,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                ),
            )
            // The second line shows the audience label followed by the formatted count, in the
            // same tint as the icons.
            Text(
                text = getAudienceString(audienceCount),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal
                ),
                color = MaterialTheme.extendedColors.tintOnBackground
            )
        }
        // Inside a Row, weight(1f) makes this spacer take all leftover width, so the close icon
        // sits at the right edge however long the text is.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painterResource(id = ru.renritec.uikit.main.R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = closeChat),
            tint = MaterialTheme.extendedColors.tintOnBackground
        )
    }
}

@Composable
@Preview(name = "Header Dark")
private fun ChatHeader_Preview_Dark() {
    RenritecThemeDayNight {
        // A fixed count of 199 shows how a three-digit value is formatted.
        ChatHeader(
            audienceCount = 199,
            closeChat = {}
        )
    }
}


@Composable
@Preview(name = "Header Light")
private fun ChatHeader_Preview_Light() {
    ThemedPreview {
        ChatHeader(
            audienceCount = 199,
            closeChat = {}
        )
    }
}

/**
 * Joins the label resource and the hitsToString output directly, adding no separator here; being
 * composable, it reads the string resource for the current configuration.
 */
@Composable
private fun getAudienceString(hits: Long) = stringResource(id = R.string.live_chat_audience) + hitsToString(hits)
