/*
 * Shows a floating preview over a timebar while it is being dragged, placed horizontally so that
 * it follows the drag point. The data comes from two flows on the view model: preview data, which
 * includes the timebar's root position and drag offset, and a visibility flag. The inner box
 * records its own root X. A custom layout then converts the drag offset into this box's
 * coordinates and keeps the column inside the available width. The caller's content runs only when
 * a non-blank preview URL is present.
 */
package ru.renritec.player.ui.timebar.preview.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Компонент отображения превью.
 *
 * Превью центрируется по позиции перетаскивания на таймбаре и прижимается к краям контейнера.
 *
 * Отступы: [padding]
 *
 */
@Composable
fun TimebarPreview(
    modifier: Modifier,
    viewModel: TimebarPreviewViewModel,
    padding: PaddingValues = PaddingValues(
        start = 4.dp,
        top = 8.dp,
        end = 4.dp,
        bottom = 0.dp
    ),
    content: @Composable ColumnScope.(
        url: String,
        time: String,
        title: String
    ) -> Unit
) {

    val previewState = viewModel.previewState.collectAsState()
    val visibilityState = viewModel.previewVisibilityState.collectAsState()

    val timebarStateInfo = previewState.value.timebarStateInfo

    // Nothing is emitted while the preview is hidden or until the timebar has reported its
    // position and drag offset.
    if (!visibilityState.value || timebarStateInfo == null) {
        return
    }

    // Holds the inner box's root X in pixels, written after positioning and read when the column
    // is placed.
    val rootX = remember {
        mutableStateOf(0)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .onGloballyPositioned {
                    rootX.value = it.positionInRoot().x.toInt()
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            // The drag point relative to this box is the distance between the two
                            // root X positions plus the drag progress. For example, a box at 100,
                            // a timebar at 120 and a drag of 200 give 220. With a width of 100 and
                            // a max width of 400, neither edge is crossed, so x = 220 - 50 = 170.
                            val offsetHorizontal = ((rootX.value - timebarStateInfo.positionInRoot.x).absoluteValue +
                                timebarStateInfo.draggingProgressX).let {
                                    // A NaN position places the preview at the left edge.
                                    if (it.isNaN()) {
                                        0
                                    } else if (it - placeable.width / 2 < 0) {
                                        0 // stick to left
                                    } else if (placeable.width / 2 + it > constraints.maxWidth) {
                                        constraints.maxWidth - placeable.width // stick to right
                                    } else {
                                        it.roundToInt() - placeable.width / 2 // center of Timebar
                                    }
                                }

                            placeable.placeRelative(x = offsetHorizontal, y = 0)
                        }
                    }
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null or blank URL the column is still laid out with its padding but stays
                // empty.
                val showPreview = previewState.value.previewUrl.isNullOrBlank().not()

                if (showPreview) {
                    // A null time or title is passed on as an empty string.
                    content(
                        /* url = */previewState.value.previewUrl ?: "",
                        /* time = */previewState.value.previewTime ?: "",
                        /* title = */previewState.value.previewTitle ?: ""
                    )
                }
            }
        }
    }
}
