/*
 * Draws one feed card as a top-to-bottom column: a wide rounded image, a title of at most two
 * lines, then a data block with the age label and an optional video count. The count also chooses
 * which content type the data block is given. The preview function renders the card inside
 * KidsTheme with sample values.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.view.card.ContentDataBlock
import ru.renritec.uikit.kids.view.card.ContentType
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.theme.RenritecColor

@Composable
public fun CardFilmCell(
    modifier: Modifier = Modifier,
    imageUrl: String,
    ageText: String?,
    title: String,
    videoCount: String?,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Fixed at 212dp tall and full width, with the image cropped to fill that box. The clip
        // and the background use the same 24dp shape, so the placeholder color fills that rounded
        // area wherever the image draws nothing.
        SubcomposeAsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(212.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.extendedColors.imagePlaceholderColor,
                    RoundedCornerShape(24.dp)),
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // A long title is cut to two lines ending in an ellipsis.
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
            text = title,
            color = RenritecColor.grayBlue100,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.body1,
        )

        // Any non-empty count selects PLAYLIST: "15" gives PLAYLIST, while null or "" gives
        // UNKNOWN. The count itself is passed through unchanged.
        ContentDataBlock(
            contentType = if (!videoCount.isNullOrEmpty()) ContentType.PLAYLIST else ContentType.UNKNOWN,
            ageRestriction = ageText,
            contentCounter = videoCount
        )
    }
}

@Composable
fun CardFilmCellPreview() {
    KidsTheme {
        // The title repeats its text so that it overflows two lines and shows the ellipsis.
        CardFilmCell(
            imageUrl = "https://images.example/preview/card.jpg",
            ageText = "+12",
            title = "Маша и медведьМаша и медведьМаша и медведьМаша и медведь",
            videoCount = "15",
        )
    }
}
