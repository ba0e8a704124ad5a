// Written from its callers (part evqr, session 56): collect a screen's notices or a store's effects while the composable is shown.
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> ObserveNotices(notices: ReceiveChannel<T>, block: suspend (T) -> Unit) = events.CollectEvents(notices, block)

@Composable
fun <T> HandleEffects(effects: Flow<T>, handler: suspend (T) -> Unit) {
    LaunchedEffect(effects) { effects.collect { handler(it) } }
}

/** The name AcceptTermsScreen collects its notices by. */
@Composable
fun <T> ObserveChannel(channel: ReceiveChannel<T>, block: suspend (T) -> Unit) = events.CollectEvents(channel, block)
