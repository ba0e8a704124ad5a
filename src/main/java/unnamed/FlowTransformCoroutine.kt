package unnamed

import kotlinx.coroutines.CoroutineScope

// Ignores the offset it is called with
val flowTransform: suspend CoroutineScope.(PackedOffset) -> Unit = {}
