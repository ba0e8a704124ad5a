/*
 * Maps each config to its registerByDefaultFunc value and skips repeats. Each change goes to an
 * ActionLauncher, whose run for the previous value is cancelled when a new one arrives.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun CoroutineScope.collectConfig(configFlow: Flow<Config>, ctx: Context) {
    configFlow
        .map { config -> config.settings.general.registerByDefaultFunc }
        .distinctUntilChanged()
        .collectLatest(ActionLauncher(this, ctx))
}
