package unnamed

import androidx.work.Configuration

/** WorkManager's configuration, made by the initializer. */
class WorkConfig(initializer: WorkConfigInitializer) {
    val configuration: Configuration = initializer().build()
}
