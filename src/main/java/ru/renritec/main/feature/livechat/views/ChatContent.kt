/*
 * Renders a live chat feed as a bottom-anchored list of rows, each showing an avatar, the author's
 * name followed by the message text, and a more icon. ChatContent passes the messages and the
 * caller's LazyListState to an auto-scroll helper, drives the LazyColumn with the helper's state,
 * and shows a scroll-to-start button whenever the helper reports the list is away from its start.
 * ChatItem lays out one message and reports taps on its more icon back through onMoreClick. The
 * remaining functions only feed Compose previews with repeated sample data.
 */
package ru.renritec.main.feature.livechat.views

import android.content.res.Configuration

import model.Playlistable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.q0_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.renritec.main.feature.livechat.autoscroll.rememberAutoScrollLazyListHelper
import ru.renritec.main.feature.livechat.autoscroll.ScrollToStartButton
import ru.renritec.uikit.main.utils.ForwardingPainter
import ru.renritec.uikit.theme.extendedColors

/**
 * With reverseLayout the item at index 0 of messages sits at the bottom, so that is the list start
 * the helper and button refer to. A tap on any row's more icon passes that row's message to
 * onMoreClick.
 */
@Composable
fun ChatContent(
    messages: List<Playlistable>,
    onMoreClick: (Playlistable) -> Unit,
    scrollState: LazyListState,
    modifier: Modifier,
) {
    // The helper receives both the messages and the caller's scroll state so it can react when the
    // list changes, and the column below uses the state the helper exposes.
    val scrollHelper = rememberAutoScrollLazyListHelper(messages, scrollState)
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            reverseLayout = true,
            state = scrollHelper.listState,
        ) {
            // Keys tie each row to its message id so rows keep their identity when messages are
            // inserted; Compose requires these keys to be unique within one list.
            items(
                items = messages,
                key = { it.id },
            ) { message ->
                ChatItem(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), message, onMoreClick)
            }
        }
        // Drawn after the list inside the Box so it overlays the list's bottom edge; it is hidden
        // while the list already rests at its start.
        ScrollToStartButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = !scrollHelper.isScrolledToStart,
            onClick = scrollHelper::scrollToStart,
        )
    }
}

@Composable
fun ChatItem(
    modifier: Modifier = Modifier,
    message: Playlistable,
    onMoreClick: (Playlistable) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The avatar is cropped into a 24dp circle; until the image loads, a face drawable tinted
        // with the theme's placeholder colour is shown in its place.
        AsyncImage(
            model = message.avatarUrl,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            placeholder = ForwardingPainter(
                painter = painterResource(ru.renritec.main.feature.livechat.R.drawable.ic_02_face),
                colorFilter = ColorFilter.tint(color = extendedColors.placeholderTint, blendMode = BlendMode.DstAtop)
            ),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
        Spacer(Modifier.width(12.dp))
        // Author and text share one annotated string so the message wraps straight after the name
        // rather than in a separate column. Weight 1 gives the text all the width the fixed-size
        // avatar, spacers and icon leave, which keeps the icon at the row's end.
        Text(
            buildAnnotatedString {
                withStyle(style = SpanStyle(color = extendedColors.authorText, fontWeight = FontWeight.Medium)) {
                    append(message.authorName)
                }
                append(" ")
                // The message body is drawn Bold, heavier than the Medium weight of the author
                // name.
                withStyle(style = SpanStyle(color = q0_2.a().g(), fontWeight = FontWeight.Bold)) {
                    append(message.text)
                }
            },
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(12.dp))
        // Only the icon is clickable; the row itself takes no taps.
        Icon(
            painter = painterResource(id = ru.renritec.main.feature.livechat.R.drawable.ic_02_more),
            modifier = Modifier
                .size(24.dp)
                .clickable { onMoreClick(message) },
            tint = extendedColors.moreIconTint,
            contentDescription = null
        )
    }
}

/**
 * Builds a fixed sample message for previews; every call returns the same values, the id included.
 */
fun sampleMessage(): Playlistable {
    return Playlistable(
        "12345",
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
        "Test test",
        "https://www.gravatar.com/avatar/00000000000000000000000000000000?s=200",
        false,
        0L,
        0L,
        0L
    )
}

/**
 * The three preview annotations render the full chat at a phone size, at doubled font scale, and
 * in night mode.
 */
@Preview(device = "spec:width=411dp,height=891dp")
@Preview(name = "Large Text", fontScale = 2f)
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ChatItemPreview() {
    ThemedPreview {
        ChatContent(messages, {}, rememberLazyListState(), Modifier.fillMaxWidth().fillMaxHeight())
    }
}

/**
 * The getter builds a fresh list of identical sample messages on each read.
 */
private val messages: List<Playlistable> @Stable get() = listOf(
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
    sampleMessage(),
)
