/*
 * Shows a horizontally scrolling row of images loaded from URLs and lets the user pick one. The
 * chosen index lives in local Compose state, starts from preselectedItem, and marks that item with
 * a green check in its bottom-end corner. A tap both moves the mark and reports the index through
 * onProceedClicked at once, with no separate confirm step.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.renritec.uikit.kids.R

@Composable
fun SingleChoiceImagePicker(
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentHorizontalPadding: Dp = 0.dp,
    itemUrls: List<String>,
    itemSize: Dp,
    itemPadding: Dp = 0.dp,
    tickPadding: Dp = 0.dp,
    preselectedItem: Int = 0,
    onProceedClicked: (Int) -> Unit,
) {
    // Remembered without a key, so a later change to preselectedItem is ignored; an index outside
    // itemUrls shows no check at all.
    var selectedItem by remember {
        mutableStateOf(preselectedItem)
    }
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = contentHorizontalPadding,
            end = contentHorizontalPadding
        )
    ) {
        // An empty itemUrls list renders an empty row.
        items(count = itemUrls.size) { itemPosition ->
            Box {
                // Size comes before padding, so the padding eats into itemSize: 100dp with 8dp
                // padding leaves an 84dp image. Clip precedes clickable, so the touch ripple
                // follows the rounded corners.
                AsyncImage(
                    model = itemUrls[itemPosition],
                    contentDescription = null,
                    modifier = Modifier
                        .size(itemSize)
                        .padding(itemPadding)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable {
                            selectedItem = itemPosition

                            // The callback runs after the state update, on every tap, including a
                            // repeat tap on the already selected item.
                            onProceedClicked.invoke(itemPosition)
                        },
                    contentScale = ContentScale.FillBounds
                )

                if (itemPosition == selectedItem) {
                    // The Box wraps to the image's size, so the 24dp tick sits inside that corner,
                    // inset by tickPadding.
                    Image(
                        modifier = Modifier
                            .padding(tickPadding)
                            .size(24.dp)
                            .align(Alignment.BottomEnd),
                        painter = painterResource(id = R.drawable.kids_green_check),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
