/*
 * Drains CrashLogger's pending errors into Crashlytics in a polling loop that starts after an
 * initial wait and stops once the list is empty.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsFlushJob {
    suspend operator fun invoke() {
        // Every 5 seconds, sends the pending errors to Crashlytics until none are left
        kotlinx.coroutines.delay(5000)
        while (true) {
            val pending = CrashLogger.pendingErrors
            // Crashlytics is looked up on each pass because getInstance throws
            // IllegalStateException while Firebase is not initialized; the errors then stay
            // pending for the next pass.
            val crashlytics = crashlyticsOrNull()
            if (crashlytics != null && pending.isNotEmpty()) {
                for (crash in pending) {
                    val instance = crashlyticsOrNull()
                    if (instance != null && crash != null) {
                        instance.recordException(crash)
                    }
                }
                pending.clear()
            }
            if (CrashLogger.pendingErrors.isEmpty()) break
            kotlinx.coroutines.delay(5000)
        }
    }

    private fun crashlyticsOrNull(): FirebaseCrashlytics? = try {
        FirebaseCrashlytics.getInstance()
    } catch (e: IllegalStateException) {
        null
    }
}
