/*
 * Updates the host's timing fields from the toggle value and the player's current toggle state;
 * nothing changes unless that state is true.
 */
package unnamed

class TimerToggleCollector(private val host: ViewModelHost) {

    suspend fun onToggle(running: Boolean) {
        if (running) {
            val isRunning = host.player.toggleState.flow.value
            if (isRunning) {
                host.accumulatedTime += Clock3.now() - host.lastStart
            }
        } else {
            val isRunning = host.player.toggleState.flow.value
            if (isRunning) {
                host.lastStart = Clock3.now()
            }
        }
    }
}
