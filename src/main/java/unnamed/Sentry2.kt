package unnamed

import io.sentry.IScopes
import io.sentry.Sentry

/** The app's crash reporting (Sentry). */
object Sentry2 {
    /** The current Sentry scopes; a no-op until Sentry is initialized. */
    @JvmStatic
    val instance: IScopes
        get() = Sentry.getCurrentScopes()
}
