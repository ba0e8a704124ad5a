package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Copies the config's value into the state
suspend fun CoroutineScope.configSyncCoroutine(config: ServerConfig, configValue: MutableState<Any?>): Unit {
    // Each call overwrites the state, and Compose readers of it recompose.
    configValue.value = config.value
}
