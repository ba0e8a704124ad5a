/*
 * Creates the provider's initial players once, using an unlocked check of startupDone, a recheck
 * under startupMutex, and two concurrent startupTask calls, after which the flag makes later calls
 * return at once.
 */
package ru.ralratix.feed.player.video

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import ru.ralratix.feed.player.video.player.configuration.PlayerConfiguration
import ts.BuildInfo

internal suspend fun PlayerProviderImpl.startupPlayers(
    config: PlayerConfiguration,
    buildInfo: BuildInfo
) {
    coroutineScope {

        // This read takes no lock, so callers skip the mutex once startup is done, and a caller
        // that sees false still rechecks under the lock.
        val isStartupDone = startupDone
        if (isStartupDone) return@coroutineScope

        startupMutex.withLock {
            // Another caller may have finished startup while this one waited for the lock
            if (startupDone) return@withLock

            (0..1)
                .map { async { startupTask(config, buildInfo) } }
                .awaitAll()

            // This is set only after both tasks finish, and because startupTask catches its own
            // exceptions, a failed build still marks startup as done.
            startupDone = true
        }
    }
}
