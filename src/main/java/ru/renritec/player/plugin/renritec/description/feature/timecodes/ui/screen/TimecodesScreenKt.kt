/*
 * Renders a scrollable list of timecode chapters and highlights the chapter that matches a shared
 * position flow. Each row shows a 16:9 thumbnail, the chapter name and its formatted start time,
 * and the row's index and item are passed to onClick when it is tapped. Each row reads the flow's
 * current value when it is first composed, then keeps collecting the flow while it stays on
 * screen. When items is null, only the themed background box is drawn. A trailing spacer as tall
 * as the navigation bar keeps the last row from sitting under the bar.
 */
package ru.renritec.player.plugin.renritec.description.feature.timecodes.ui.screen

import Lb.SharedFlowSelector
import Lb.timecodesPositionFlowSelector
import Mb.TimecodesContent
import n3.ItemList
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import timeformat.TimeFormatter
import z5.autoTestId

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import kotlinx.coroutines.flow.collectLatest

import androidx.compose.foundation.clickable
import ru.renritec.uikit.utils.isNavigationBarVisible
import ru.renritec.uikit.view.swipe.disableSwipeForMultipleItemsAtOnce

/**
 * All parameters have defaults, so callers only pass the list and the click handler they need; the
 * selector supplies the current position in whole seconds, or null when there is none.
 */
@Composable
internal fun TimecodesScreen(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    selector: SharedFlowSelector<Int?> = timecodesPositionFlowSelector(),
    items: ItemList<TimecodesContent.Item>? = null,
    onClick: (index: Int, item: TimecodesContent.Item) -> Unit = { _, _ -> }
) {
    // Bottom inset is only reserved when the navigation bar is shown
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues()
        .takeIf { isNavigationBarVisible() }
        ?.calculateBottomPadding() ?: 0.dp
    Box(
        modifier = modifier.background(color = AppTheme.colors.background),
    ) {
        // With a null list nothing is placed inside the box, not even the navigation bar spacer.
        items?.also { chaptersItem ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .disableSwipeForMultipleItemsAtOnce(),
                state = state,
            ) {
                // Row keys come from the list's own key factory, so they must be unique within the
                // list; remembered state such as isActive then follows an item rather than its
                // position.
                itemsIndexed(
                    items = chaptersItem.items,
                    key = { _, item -> chaptersItem.keyFactory(item) },
                ) { index, item ->

                    val segment = item.segment
                    val thumbnailUrl = item.thumbnailUrl
                    // Seeding from the flow's current value means the correct row is already
                    // highlighted on the first frame, before the LaunchedEffect below starts
                    // collecting.
                    val isActive = remember {
                        val currentPosition = selector.flow.value
                        // A row is active only on an exact match, e.g. a position of 120
                        // highlights a segment starting at 120 but not one starting at 119; a null
                        // position highlights no row.
                        mutableStateOf(currentPosition != null && currentPosition == segment.fromPositionSec)
                    }
                    // The transparent case lets the Box's theme background show through.
                    val background = if (isActive.value) {
                        AppTheme.colors.tertiary30
                    } else {
                        Color.Transparent
                    }

                    // Background and clickable come before padding, so the tint and the tap area
                    // cover the full 76dp row, padding included.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(76.dp)
                            .background(background)
                            .clickable { onClick(index, item) }
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                            .autoTestId(tag = "timecode_chapter_element"),
                    ) {
                        // Width follows from height: 76dp minus 16dp of vertical padding leaves
                        // 60dp, and 16:9 makes the image about 107dp wide. The dark background
                        // shows until the image loads and stays if it never does.
                        AsyncImage(
                            model = thumbnailUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically)
                                .aspectRatio(16f / 9f)
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color.Black.copy(alpha = 0.8f))
                                .autoTestId(tag = "timecode_avatar"),
                            contentScale = ContentScale.Crop,
                        )
                        Column(
                            modifier = Modifier.padding(horizontal = 8.dp),
                        ) {
                            // Long chapter names are cut to one line with an ellipsis.
                            Text(
                                text = segment.name,
                                modifier = Modifier.autoTestId(tag = "timecode_chapter_name"),
                                color = AppTheme.colors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.03.em,
                                lineHeight = 17.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Start seconds are multiplied by 1000L, so the formatter receives
                            // milliseconds as a Long, e.g. 75 becomes 75000.
                            Text(
                                text = TimeFormatter.format(segment.fromPositionSec * 1000L),
                                modifier = Modifier
                                    .background(Color(0x99000000))
                                    .padding(horizontal = 2.dp, vertical = 1.dp)
                                    .autoTestId(tag = "timecode_chapter_time"),
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Light,
                                letterSpacing = 0.1.em,
                                lineHeight = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                    // Keyed on Unit, this starts once per row when it enters composition and is
                    // cancelled when the row scrolls out. It captures the segment as it was at
                    // that time.
                    LaunchedEffect(Unit) {
                        // collectLatest drops a pending update when a newer position arrives, so
                        // only the latest position sets the flag.
                        selector.flow.collectLatest {
                            isActive.value = it != null && segment.fromPositionSec == it
                        }
                    }
                }

                // When the navigation bar is hidden or has no height, no spacer item is added.
                if (navigationBarHeight != 0.dp) {
                    item {
                        Spacer(modifier = Modifier.height(navigationBarHeight))
                    }
                }
            }
        }
    }
}
