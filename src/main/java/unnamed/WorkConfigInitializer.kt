package unnamed

import android.util.Log
import androidx.work.Configuration

/** Starts WorkManager's configuration; kind 7 is the application's: info-level logging. */
class WorkConfigInitializer(private val kind: Int) : () -> Configuration.Builder {
    override fun invoke(): Configuration.Builder = Configuration.Builder().setMinimumLoggingLevel(Log.INFO)
}
