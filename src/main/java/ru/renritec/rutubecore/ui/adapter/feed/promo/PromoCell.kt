package ru.renritec.rutubecore.ui.adapter.feed.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

/**
 * A promo feed item's cell (written from PromoCellPresenter's call): the resource's title,
 * description, picture and background colour, as the older app promo presenter hands them to its
 * view, with the image as high as the holder's state says.
 */
@Composable
fun PromoCell(holder: PromoCellHolder, item: DefaultFeedItem) {
    PromoCell(
        item.resource.getFormattedTitle().orEmpty(),
        item.resource.getFormattedDescription().orEmpty(),
        holder.imageHeightState.intValue.dp,
        item.resource.getPictureUrl(),
        item.bgColor(),
    )
}

/**
 * The promo cell itself (its shape is the one its previews call): a square image of [imageHeight]
 * beside the title and description. On a background colour the text is white, except on white,
 * where it is dark (as the older app promo holder colours it).
 */
@Composable
fun PromoCell(title: String, description: String, imageHeight: Dp, imageUrl: String?, backgroundColor: Int?) {
    val textColor = when (backgroundColor) {
        null, android.graphics.Color.WHITE -> Color.Black
        else -> Color.White
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (backgroundColor != null) it.background(Color(backgroundColor)) else it }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SubcomposeAsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(imageHeight))
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(text = title, color = textColor, fontSize = 16.sp)
            Text(text = description, color = textColor, fontSize = 14.sp)
        }
    }
}
