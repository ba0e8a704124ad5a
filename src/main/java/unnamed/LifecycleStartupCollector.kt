/*
 * Waits until the activity is at least CREATED, runs onLifecycleReady, then calls the start and
 * resume handlers for states already reached.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.first
import ru.renritec.app.MainActivity

private suspend fun MainActivity.collectLifecycleStartup() {
    lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.CREATED) }
    onLifecycleReady()
    // Проверить текущее состояние ещё раз
    if (lifecycle.currentState >= Lifecycle.State.STARTED) onStartedState()
    // When RESUMED, both handlers run, started first, since RESUMED also counts as at least
    // STARTED.
    if (lifecycle.currentState >= Lifecycle.State.RESUMED) onResumedState()
}
