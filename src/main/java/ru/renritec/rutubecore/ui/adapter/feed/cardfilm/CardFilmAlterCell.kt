/*
 * Renders a film card as a top-to-bottom column: an asynchronously loaded image at a fixed size
 * with rounded corners, an optional age badge drawn over the image's lower-left corner, and a
 * title cut to two lines. Two previews show the card in light and dark mode inside KidsTheme.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage

import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.theme.RenritecColor

/**
 * Adds fillMaxSize to the modifier the caller passes, so the column fills whatever size its parent
 * allows.
 */
@Composable
fun CardFilmAlterCell(
    modifier: Modifier = Modifier,
    imageUrl: String,
    ageText: String?,
    titleText: String,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is 399x224 dp whatever the column width. The clip and the background use the
        // same 24 dp shape, so the placeholder color shows with rounded corners while the image
        // loads. The content description is null.
        SubcomposeAsyncImage(
            imageUrl,
            null,
            modifier = Modifier
                .width(399.dp)
                .height(224.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.extendedColors.imagePlaceholderColor, RoundedCornerShape(24.dp)),
            contentScale = ContentScale.Crop,
        )
        // The badge is shown only when the text is neither null nor empty. The offset moves only
        // where it is drawn. Its original space in the column stays reserved, so the title still
        // sits below that space.
        if (!ageText.isNullOrEmpty()) {
            // Age badge is shifted up so it overlaps the bottom-left corner of the image
            Card(
                backgroundColor = Color.Black,
                modifier = Modifier
                    .offset(14.dp, (-28).dp)
                    .align(Alignment.Start),
                elevation = 8.dp
            ) {
                Text(
                    modifier = Modifier
                        .padding(2.dp),
                    text = ageText,
                    color = MaterialTheme.extendedColors.surface2,
                    style = MaterialTheme.typography.overline
                )
            }
        }
        // The title gets 8 dp of space above it and is cut with an ellipsis after two lines.
        Text(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 4.dp),
            text = titleText,
            color = RenritecColor.GrayBlue100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Preview(
    heightDp = 400,
    widthDp = 200,
    showBackground = true
)
/**
 * The night flag is combined with the appliance UI type by bitwise or.
 */
@Preview(
    "screen on dark mode",
    heightDp = 400,
    widthDp = 200,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_APPLIANCE,
    showBackground = true,
)
@Composable
fun CardFilmAlterCellPreview() {
    KidsTheme {
        // The long title is enough to show the two-line ellipsis in the preview.
        CardFilmAlterCell(
            imageUrl = "https://cdn.example/images/preview.png",
            ageText = "12+",
            titleText = "Если тот самый Он ненавидит голубой и розовый цвета Потому что он не признаёт двоичную гендерность",
        )
    }
}
