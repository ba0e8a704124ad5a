package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Creates an [AdapterSession] for the scope's view, makes it the owner's current session and runs it.
 * The owner's current session is cleared when the session ends.
 */
internal suspend fun InputSessionScope.textInputSessionCoroutine(
    initializeRequest: ((AdapterSession) -> Unit)?,
    owner: TextInputSessionOwner,
    node: InputTargetNode
): Nothing = coroutineScope {
    val androidComponent = AdapterComponent(view)
    val session = AdapterSession(view, AdapterRoot(node), androidComponent)
    if (AdapterDebug.enabled) {
        launch {
            owner.watchScenicOrchestration(androidComponent)
        }
    }
    initializeRequest?.invoke(session)
    // Set only after initializeRequest has run, so the owner never exposes a session that is still
    // being configured.
    owner.currentSession = session

    try {
        // This method should never return unless it's canceled.
        collectWhileAttached(session)
    } finally {
        // Runs on cancellation as well, so the owner never keeps a session that has ended.
        owner.currentSession = null
    }
}
