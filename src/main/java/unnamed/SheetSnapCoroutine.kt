@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.SheetState
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun SheetState.snapToNearest(velocity: Float) {
    // material3 AnchoredDraggableState.settle: target from offset and velocity, back to the current anchor if vetoed
    settle(velocity)
}
