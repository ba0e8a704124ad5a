package unnamed

suspend fun ConfigurableScope.delayedPoll(delayMillis: Long) {
        // Loops until cancelled; a suspended send delays the next tick, so ticks are at least
        // delayMillis apart.
        while (true) {
            delay(delayMillis)
            channel.send(Unit)
        }
    }
