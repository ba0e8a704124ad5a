/*
 * Runs an InitializeRequestSession for the platform input session inside coroutineScope; the
 * Nothing return type means it ends only by throwing or cancellation.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class InitializeRequestCollector(
    private val initializeRequest: Function1<Any?, Any?>,
    private val owner: InputSessionCoordinator,
    private val node: InputModifierNode
) : suspend (PlatformInputSession) -> Nothing {
    override suspend fun invoke(session: PlatformInputSession): Nothing {
        coroutineScope(InitializeRequestSession(session, initializeRequest, owner, node))
    }
}
