/*
 * Wraps a list item in a Material 3 swipe box where a swipe from end to start runs an action and
 * then springs the row back, rather than dismissing it. Each proposed state change goes into a
 * channel, and one long-lived effect reads that channel, calls the action for the end-to-start
 * value and resets the state. SwipeBackground reads the same state to colour the area revealed
 * behind the row.
 */
package ru.renritec.uikit.view.swipe

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.renritec.uikit.utils.px

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SwipeToActionContainer(
    modifier: Modifier = Modifier,
    item: T,
    onAction: (item: T) -> Unit,
    endIconRes: Int,
    backgroundColor: Color,
    confirmThreshold: (size: Float) -> Float = { 70.dp.value.px },
    content: @Composable (item: T) -> Unit,
) {
    // Lets the long-running effect call the newest callback without restarting when a new lambda
    // is passed.
    val latestOnAction by rememberUpdatedState(onAction)

    // With default capacity this is a rendezvous channel, so trySend succeeds only while the loop
    // below is waiting to receive; otherwise the state change is refused.
    val stateChangeEvent = remember { Channel<SwipeToDismissBoxValue>() }

    // The default threshold converts 70 dp through px and ignores the row size.
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { stateChangeEvent.trySend(it).isSuccess },
        positionalThreshold = confirmThreshold,
    )

    // Keyed on the remembered channel, so it starts once and lives as long as the composable.
    LaunchedEffect(stateChangeEvent) {
        for (event in stateChangeEvent) {
            when (event) {
                SwipeToDismissBoxValue.EndToStart -> {
                    latestOnAction(item)
                    // A child coroutine keeps the loop free to receive while the reset animation
                    // runs.
                    launch {
                        state.reset()
                    }
                }
                // TODO: Нужен только один свайп, пока
                SwipeToDismissBoxValue.StartToEnd,
                SwipeToDismissBoxValue.Settled,
                -> Unit
            }
        }
    }

    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            SwipeBackground(endIconRes, backgroundColor, state)
        },
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        content = { content(item) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SwipeBackground(
    @DrawableRes iconRes: Int,
    color: Color,
    state: SwipeToDismissBoxState,
) {
    // The colour shows only while dragging toward the start; other directions stay transparent.
    val backgroundColor = when (state.dismissDirection) {
        SwipeToDismissBoxValue.StartToEnd -> Color.Transparent
        SwipeToDismissBoxValue.EndToStart -> color
        // TODO Настроить нужное в зависимости от swipeValue
        else -> Color.Transparent
    }

    // The icon sits at the end edge, inside 16 dp of padding.
    Box(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(16.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Color.White
        )
    }
}
