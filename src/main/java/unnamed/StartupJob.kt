/*
 * Runs pollingSession.startup for every repository event and returns only by throwing.
 */
package unnamed

private suspend fun SessionController.startup(): Nothing {
        repository.events.collect { pollingSession.startup() }
    }
