/*
 * Decides whether to report. It requires at least one subscriber with an enabled session,
 * reporting switched on in settings, and a random draw that falls within the sampling rate.
 */
package unnamed

class ReportingGate(
    private val app: com.google.firebase.a,
    private val remoteConfig: FirebaseInstance,
    private val settings: DualSourceRunner,
    private val consentStore: SessionIdProvider,
    private val clock: TimeProvider
) {
    private companion object {
        /**
         * Drawn once per process when the companion loads, in [0, 1), so a given threshold always
         * gives the same outcome; 0.3 against a rate of 0.5 reports.
         */
        val sampleRate = Math.random()
    }

    suspend fun shouldReport(): Boolean {
        val hasAnyConsent =
            SubscriberRegistry.subscribers().values
                .none { it.session.isEnabled() }
                .not()
        if (!hasAnyConsent) {
            return false
        }
        settings.refresh()
        // Primary wins, fallback is used when primary is null, and reporting defaults to on when
        // both are null.
        val configEnabled =
            settings.primary.enabled()
                ?: settings.fallback.enabled()
                ?: true
        if (!configEnabled) {
            return false
        }
        val threshold =
            settings.samplingRate()
        return sampleRate <= threshold
    }
}
