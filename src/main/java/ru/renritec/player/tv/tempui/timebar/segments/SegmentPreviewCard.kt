/*
 * Renders a preview card for one video segment, with a 16:9 thumbnail, an optional name and a time
 * label. Focus is tracked through one interaction source given to CardContainer. When the card
 * gains focus it reports the segment's position, and a click reports the segment's timing. Name
 * color and whether the time shows depend on isCurrent, isRowFocused, focusable and the card's own
 * focus.
 */
package ru.renritec.player.tv.tempui.timebar.segments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.Text
import coil3.Image
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.videoview.CardContainer

@Composable
fun SegmentPreviewCard(
    modifier: Modifier = Modifier,
    videoViewData: RenritecSegmentsSelectorViewModel.VideoSegmentData,
    isRowFocused: Boolean = false,
    isCurrent: Boolean = false,
    focusable: Boolean = true,
    onFocus: (position: Int) -> Unit = {},
    onClick: (timing: Long) -> Unit = {}
) {
    // Remembered so the same source survives recomposition; isFocused below is read from it.
    val interactionSource = remember { MutableInteractionSource() }

    val isFocused by interactionSource.collectIsFocusedAsState()

    // Keyed on isFocused, so the effect restarts only when focus changes: onFocus runs once each
    // time the card gains focus, and losing focus reports nothing.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onFocus.invoke(videoViewData.position)
        }
    }
    // The taller 170dp height leaves room for the name line; when the name is empty the title slot
    // draws nothing, so the card shrinks to 145dp. canFocus follows focusable, so a non-focusable
    // card is skipped by focus navigation.
    CardContainer(
        modifier = modifier
            .focusProperties { canFocus = focusable }
            .width(188.dp)
            .height(if (videoViewData.name.isEmpty()) 145.dp else 170.dp),
        source = interactionSource,
        imageCard = { cardInteractionSource ->
            val border = androidx.tv.material3.Border(
                border = BorderStroke(2.dp, Color.White)
            )
            val colors = androidx.tv.material3.CardDefaults.colors(
                containerColor = Color.Transparent
            )
            val borders = androidx.tv.material3.CardDefaults.border(
                focusedBorder = border
            )
            Card(
                onClick = { onClick.invoke(videoViewData.timing) },
                modifier = Modifier
                    .padding(bottom = 8.dp),
                interactionSource = cardInteractionSource,
                colors = colors,
                border = borders
            ) {
                // Last successfully loaded image, reused as placeholder for the next request
                val defaultImage = remember { mutableStateOf<Image?>(null) }
                // defaultImage lives inside the Card's composition, so when thumbnailUrl changes
                // the previous image stays on screen as the placeholder and the new one crossfades
                // in over 100 ms. After a failed load it is cleared, so the next request starts
                // with no placeholder.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(videoViewData.thumbnailUrl)
                        .placeholder(defaultImage.value)
                        .crossfade(100)
                        .build(),
                    onSuccess = { defaultImage.value = it.result.image },
                    onError = { defaultImage.value = null },
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
            }
        },
        title = {
            if (videoViewData.name.isNotEmpty()) {
                // The color condition reduces to isCurrent || isRowFocused || !focusable. For
                // example, a card that is not current, in an unfocused row and focusable gets
                // grey20, while every card in a focused row gets white.
                Text(
                    text = videoViewData.name,
                    color = if ((isCurrent && !isRowFocused) || isRowFocused || !focusable) {
                        RenritecColor.white
                    } else {
                        RenritecColor.grey20
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    fontFamily = FontFamily.interFontFamily,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        subtitle = {
            Text(
                text = if ((isCurrent && !isRowFocused) || isFocused || !focusable) {
                    // The time shows for the current card while its row is unfocused, for the
                    // focused card, or for any non-focusable card. In a focused row, an unfocused
                    // current card shows an empty string. A null timeText also yields an empty
                    // string.
                    videoViewData.timeText ?: ""
                } else {
                    ""
                },
                color = RenritecColor.white,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}
