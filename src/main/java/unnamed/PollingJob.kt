/*
 * Calls poll for each value sender emits and never returns normally.
 */
package unnamed

suspend fun StreamingSession.runPollingJob(): Nothing {
        sender.collect { poll() }
    }
