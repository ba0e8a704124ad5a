/*
 * Holds a Compose state seeded with initialState and reports a LoadResult when load ends. load
 * casts each source to ValueSource. Whether that succeeds or throws, the finally block clears
 * loading and passes callback the current state value plus whether the coroutine is still active,
 * so a cancelled load reports false.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class LoadingStateHolder(
    val sources: List<*>,
    initialState: Any?,
    val config: LoadConfig,
    scope: LoadScope,
    val callback: (LoadResult) -> Unit,
    options: LoadOptions,
) : ValueState {
    val state: MutableState<Any?> = mutableStateOf(initialState)
    var loading: Boolean = true

    suspend fun load() {
        try {
            // Fails on a null or mistyped source before the result is reported.
            for (index in 0 until sources.size) {
                sources[index] as ValueSource
            }
        } finally {
            val active = coroutineContext.isActive
            loading = false
            callback(LoadResult(state.value, active))
        }
    }

    override val value: Any?
        get() = state.value
}
