/*
 * Shows a hint line above a horizontal, focusable row of segment preview cards, built from the
 * view model's segment list and current segment. The current segment's position sets the row's
 * starting scroll and picks the card that receives focus when the row is entered. Focus changes
 * anywhere in the column update a local flag, which switches the hint text and card styling, and
 * are also passed to onSegmentsFocus. The view model is resumed while this composable is in
 * composition and paused when it leaves. A card click reports its timing to onSelect and then asks
 * the view model to seek there.
 */
package ru.renritec.player.tv.tempui.timebar.segments

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import ru.renritec.player.tv.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional

@Composable
public fun SegmentSelector(
    modifier: Modifier = Modifier,
    segmentsViewModel: RenritecSegmentsSelectorViewModel,
    onSegmentFocus: (position: Int) -> Unit,
    onSegmentsFocus: (hasFocus: Boolean) -> Unit,
    onSelect: (timing: Long) -> Unit
) {
    val isFocused = remember { mutableStateOf(false) }
    val segmentsState by segmentsViewModel.segmentsState.collectAsStateWithLifecycle()
    val currentSegment by segmentsViewModel.currentSegmentState.collectAsStateWithLifecycle()

    // When the collected current segment is null, getAndUpdateState() is called during
    // composition, so it repeats on every recomposition until the state holds a segment. The
    // result can still be null, and then no card is marked current.
    val segment = currentSegment ?: segmentsViewModel.getAndUpdateState()

    // The initial index and offset are read only on first composition, so a later change of
    // segment does not scroll the row. The offset is minus the pixel size of 238dp, for example
    // -714 px at density 3.
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = segment?.position ?: 0,
        initialFirstVisibleItemScrollOffset = -LocalDensity.current.run { (229.dp + 9.dp).roundToPx() }
    )
    // focusRequester targets the row itself. parentFocusRequester is attached only to the current
    // card and serves as the focusRestorer fallback, so focus entering the row goes to that card
    // when there is no remembered child.
    val (focusRequester, parentFocusRequester) = remember { FocusRequester.createRefs() }

    // The Unit key makes onResume run once on entering composition and onPause once on leaving.
    DisposableEffect(Unit) {
        segmentsViewModel.onResume()
        onDispose {
            segmentsViewModel.onPause()
        }
    }

    // Keyed on the callback, so the listener is rebuilt only when onSegmentsFocus changes.
    val focusChangeListener = remember(onSegmentsFocus) {
        { focusState: FocusState ->
            isFocused.value = focusState.hasFocus
            onSegmentsFocus.invoke(focusState.hasFocus)
        }
    }

    Column(
        modifier = modifier
            .focusGroup()
            .fillMaxWidth()
            .onFocusChanged(focusChangeListener),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val text = if (isFocused.value) {
            stringResource(R.string.segments_focused_tip)
        } else {
            stringResource(R.string.segment_focus_tip)
        }

        Text(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .align(Alignment.CenterHorizontally),
            text = text,
            color = RenritecColor.grey20,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )

        LazyRow(
            modifier = Modifier
                .focusRequester(focusRequester)
                .align(Alignment.CenterHorizontally)
                .focusRestorer(parentFocusRequester),
            state = state,
            contentPadding = PaddingValues(horizontal = 50.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally)
        ) {
            itemsIndexed(
                items = segmentsState.segments,
                key = { _, item -> item.timing }
            ) { index, item ->
                SegmentPreviewCard(
                    modifier = Modifier.conditional(segment != null && index == segment.position) {
                        focusRequester(parentFocusRequester)
                    },
                    videoViewData = item,
                    isRowFocused = isFocused.value,
                    isCurrent = segment != null && index == segment.position,
                    onFocus = onSegmentFocus,
                    onClick = remember(onSelect, segmentsViewModel) {
                        { timing ->
                            onSelect(timing)
                            // onSelect runs before the seek. The lambda is remembered per callback
                            // and view model so the cards do not receive a new instance on each
                            // recomposition.
                            segmentsViewModel.onSeekTo(timing)
                        }
                    },
                )
            }
        }
    }
}
