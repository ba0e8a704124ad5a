// Written from its callers (part evqr, session 56): takes each event from the channel while the composable is shown and hands it to the block.
package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> CollectEvents(events: ReceiveChannel<T>, block: suspend (T) -> Unit) {
    LaunchedEffect(events) { for (event in events) block(event) }
}
