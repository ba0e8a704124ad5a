/*
 * Forwards a caught throwable and the stored login data to onLoginError and ignores the collector
 * argument.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LoginErrorHandler2(
    private val handler: LoginHandler,
    private val login: LoginData,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        handler.onLoginError(e, login)
    }
}
