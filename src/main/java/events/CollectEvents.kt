// Written from its callers (part evqr, session 56): takes each event from the channel while the composable is shown and hands it to the block.
package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> CollectEvents(events: ReceiveChannel<T>, block: suspend (T) -> Unit) {
    LaunchedEffect(events) { for (event in events) block(event) }
}

/** The name EsiaScreen collects its notices by. */
@Composable
fun <T> NoticeCollector(source: ReceiveChannel<T>, collector: suspend (T) -> Unit) = CollectEvents(source, collector)

/** The name AuthFinishingFailureScreen collects its notices by. */
@Composable
fun <T> CollectEvent(events: ReceiveChannel<T>, block: suspend (T) -> Unit) = CollectEvents(events, block)

/** The name LoginEnterScreen collects its notices by. */
@Composable
fun <T> CollectChannel(channel: ReceiveChannel<T>, block: suspend (T) -> Unit) = CollectEvents(channel, block)
