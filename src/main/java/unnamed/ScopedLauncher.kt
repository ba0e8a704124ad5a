package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Launches work in the scope it is given (written from rutubecore's RuPassAuthorizationManager,
 * which makes one on its main scope).
 */
class ScopedLauncher(val scope: CoroutineScope)
