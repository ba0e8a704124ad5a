/*
 * Shows shimmering placeholder cards while real content loads. ShimmerLoaderCards picks a
 * placeholder count from the portrait and tablet flags, then places that many cards in an adaptive
 * lazy grid. Each cell is an RtShimmeredLoadingCardItem, a fixed skeleton with a wide thumbnail, a
 * square avatar and three bars. The only state is the remembered count. The preview renders the
 * grid on a phone and a tablet inside the day/night theme.
 */
package ru.renritec.uikit.main.view.contentLoader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.renritecShimmer
import ru.renritec.uikit.utils.isPortraitMode
import ru.renritec.uikit.utils.isTablet

@Composable
fun ShimmerLoaderCards(
    defaultItemCount: Int = 3,
    tabletPortraitItemCount: Int = 6
) {
    val isPortraitMode = isPortraitMode()
    val isTablet = isTablet()
    // Keyed on both flags, so the count is recomputed only when orientation or tablet status
    // changes; with the defaults a portrait tablet gets 6 cards, while a phone in any orientation
    // or a landscape tablet gets 3.
    val itemsCount = remember(isPortraitMode, isTablet) {
        if (isPortraitMode && isTablet) {
            tabletPortraitItemCount
        } else {
            defaultItemCount
        }
    }
    // GridCells.Adaptive fits as many columns of at least 320 dp as the width allows and shares
    // the spare width among them; for example, 800 dp gives 2 columns of 400 dp, so 3 cards fill
    // one row and half of the next.
    val columnMinWidth = 320.dp
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Adaptive(columnMinWidth)
    ) {
        // The item index is ignored because every placeholder cell is identical.
        items(itemsCount) {
            RtShimmeredLoadingCardItem()
        }
    }
}

/**
 * Takes no parameters, so every card has the same shape; each box is clipped before
 * renritecShimmer so the effect stays inside the rounded corners.
 */
@Composable
internal fun RtShimmeredLoadingCardItem() {
    Column(
        modifier = Modifier
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // thumbnail
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f)
                .clip(RoundedCornerShape(10.dp))
                .renritecShimmer()
        )


        // The meta column has a minimum height of 52 dp and uses SpaceBetween, so its three 12 dp
        // bars leave 16 dp, which is split into two 8 dp gaps.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // channel avatar
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .renritecShimmer()
            )

            // meta info
            Column(
                modifier = Modifier
                    .padding(start = 7.dp)
                    .defaultMinSize(minHeight = 52.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .renritecShimmer()
                )


                // Channel title
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .renritecShimmer()
                )

                // res and views count
                Box(
                    modifier = Modifier
                        .height(12.dp)
                        .width(100.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .renritecShimmer()
                )
            }
        }
    }
}

@Preview("Card", device = Devices.PHONE)
@Preview("Card", device = Devices.TABLET)
@Composable
private fun CardPhonePreview() {
    RenritecThemeDayNight {
        ShimmerLoaderCards()
    }
}
