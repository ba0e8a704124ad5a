/*
 * Resets the favorites state to an empty list, clears the source and launches a watcher. If the
 * user is logged in, it then loads every page from the source into the state and launches the
 * watcher again.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

suspend fun AuthStateRefresher(manager: SubscriptionManager2) {
    val stateFlow = manager.favoritesState
    while (true) {
        val oldState = stateFlow.value
        // The loop re-reads the value and retries until m returns true for the value just read.
        if (stateFlow.m(oldState, emptyList())) {
            break
        }
    }
    manager.favoritesSource.clear()
    CoroutineLauncher.start(manager.scope, null, null, AuthStateWatcher(manager, null), 3)
    // Logged-out users keep the empty list and no second watcher is started.
    if (!(manager.authManager as RuPassAuthorizationManager).isLoggedIn()) return
    val targetFlow = manager.favoritesState
    while (true) {
        val current = targetFlow.value
        val result = RemoteListLoader.loadPages(manager.favoritesSource)
        // A failed load stores an empty list rather than keeping the old favorites.
        val favorites = result.getOrNull() ?: emptyList()
        if (targetFlow.m(current, favorites)) {
            break
        }
    }
    CoroutineLauncher.start(manager.scope, null, null, AuthStateWatcher(manager, null), 3)
}
