// Written from its caller (part evsweep, session 56): takes each event from a channel while the composable is shown.
package channelevents

import androidx.compose.runtime.Composable
import kotlinx.coroutines.channels.ReceiveChannel

@Composable
fun <T> ChannelEffect(channel: ReceiveChannel<T>, block: suspend (T) -> Unit) = events.CollectEvents(channel, block)
