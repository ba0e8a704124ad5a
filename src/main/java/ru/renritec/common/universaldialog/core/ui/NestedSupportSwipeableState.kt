/*
 * A Material SwipeableState over a Boolean that also exposes a NestedScrollConnection, so
 * scrollable content inside the dialog can drive the swipe. Drags and flings arriving through the
 * connection go to the state's own performDrag and performFling, and only what they use is
 * reported back to the scroll system.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package ru.renritec.common.universaldialog.core.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class NestedSupportSwipeableState(
    initialValue: Boolean,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (Boolean) -> Boolean,
) : SwipeableState<Boolean>(initialValue, animationSpec, confirmStateChange) {

    val dialogNestedConnection = DialogNestedConnection()

    // Lets the dialog be dragged by nested scrollable content: upward drags are taken
    // before the child scrolls, everything left over after the child is taken afterwards.
    inner class DialogNestedConnection : NestedScrollConnection {

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val delta = available.y
            // Negative y means upward, and only touch drags are taken here, so fling-driven
            // scrolling is left to the child.
            return if (delta < 0 && source == NestedScrollSource.Drag) {
                val newOffset = performDrag(delta)
                // performDrag returns how much of the delta the swipe actually used, and only that
                // part is reported, so the rest still reaches the child.
                Offset(0f, newOffset)
            } else {
                Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            return if (source == NestedScrollSource.Drag) {
                val newOffset = performDrag(available.y)
                Offset(0f, newOffset)
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val toFling = available.y
            // An upward fling settles the dialog and claims all velocity, so the child gets none,
            // while downward flings reach the child first.
            return if (toFling < 0) {
                performFling(velocity = toFling)
                available
            } else {
                Velocity.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Whatever velocity is left, including zero, settles the state to an anchor, and all
            // of it is reported as used.
            performFling(velocity = available.y)
            return available
        }
    }
}
