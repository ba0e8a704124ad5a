package unnamed

import kotlinx.coroutines.job

/** Waits for the job of the state machine's context, then releases every client. */
class ShutdownClientsJob(private val stateMachine: StateMachine) {
    suspend fun shutdown() {
        // The release runs in finally, so clients are closed even if joining is cancelled.
        try {
            stateMachine.context.job.join()
        } finally {
            for (entry in stateMachine.clients.entries) {
                val client = entry.value
                client.session.close()
                client.engine.executor().shutdown()
            }
        }
    }
}
