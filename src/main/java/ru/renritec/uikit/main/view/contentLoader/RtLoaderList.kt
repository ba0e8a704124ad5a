/*
 * Draws a placeholder loading list while content loads. ShimmerLoaderList picks a row count from
 * isTablet() and fills a LazyColumn with RtShimmeredLoadingListItem rows. Each row shows a small
 * square shimmer block next to a shimmer bar, with a divider at its bottom edge.
 */
package ru.renritec.uikit.main.view.contentLoader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.renritecShimmer
import ru.renritec.uikit.utils.isTablet

/**
 * Loading skeleton list
 *
 * @param defaultItemCount default list items count
 * @param tabletPortraitItemCount list items count in tablet portrait mode
 */
@Composable
internal fun ShimmerLoaderList(
    defaultItemCount: Int = 5,
    tabletPortraitItemCount: Int = 7
) {
    val isTabletShaped = isTablet()
    // Keyed on isTablet(), so the count is recomputed only when the tablet state changes: 7 rows
    // with the defaults on a tablet, 5 otherwise.
    val itemsCount = remember(isTablet()) {
        if (isTabletShaped) tabletPortraitItemCount else defaultItemCount
    }
    LazyColumn(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
        // Rows get no tablet flag here, so each row calls isTablet() itself through its default
        // parameter.
        items(itemsCount) {
            RtShimmeredLoadingListItem()
        }
    }
}

/**
 * Элемент списка скелетов.
 */
@Composable
fun RtShimmeredLoadingListItem(
    isTabletShaped: Boolean = isTablet()
) {
    Column {
        // The 10dp padding comes before height, so each row takes 84dp in total, with 64dp for
        // content. The later start padding is inside that, giving a 22dp left inset.
        Row(
            modifier = Modifier
                .padding(10.dp)
                .height(64.dp)
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .renritecShimmer()
            )
            // Fills the rest of the row, and SpaceBetween puts the empty spacer at the top, the
            // bar in the middle and the divider at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Spacer(modifier = Modifier.fillMaxWidth())
                // On a tablet the bar spans a third of the width. The end padding comes before
                // clip, so the shimmer stops 12dp short of the end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (isTabletShaped) 0.33f else 1f)
                        .height(12.dp)
                        .padding(end = 12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .renritecShimmer()
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Both previews draw the same list in the day/night theme. The row count depends on isTablet() at
 * render time, not on anything passed here.
 */
@Composable
private fun ListPhonePreview() {
    RenritecThemeDayNight {
        ShimmerLoaderList()
    }
}

@Composable
private fun ListTabletPreview() {
    RenritecThemeDayNight {
        ShimmerLoaderList()
    }
}
