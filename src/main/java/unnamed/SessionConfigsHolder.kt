/*
 * A suspend function that ignores its input and always returns the SessionConfigs given at
 * construction.
 */
package unnamed

import com.google.firebase.sessions.settings.SessionConfigs

class SessionConfigsHolder(
    private val sessionConfigs: SessionConfigs
) : suspend (SessionConfigs) -> SessionConfigs {
    override suspend fun invoke(current: SessionConfigs): SessionConfigs = sessionConfigs
}
