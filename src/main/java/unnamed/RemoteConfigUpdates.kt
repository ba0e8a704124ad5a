package unnamed

import kotlinx.coroutines.flow.Flow

/** The remote config; updates emits each newly activated config. */
interface RemoteConfigUpdates {
    val updates: Flow<Any?>
}
