package unnamed

import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.application.RtApp

/** Runs the initializer held by [RtApp] in the [e14.a] context. */
class ApplicationInitCoroutine constructor(
    private val _rtApp: RtApp,
) {

    suspend operator fun invoke() {
        // This throws ClassCastException when the plugin value is not a DefaultAppInitializer.
        val invalidateInitProvider = _rtApp.iPlayerPlugin.value as DefaultAppInitializer
        withContext(e14.a, FileLogger3(invalidateInitProvider))
    }
}
