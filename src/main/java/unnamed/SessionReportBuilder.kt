/*
 * Builds a session report from the given session details and stores it when the reporting gate
 * allows it. Collection states for performance and crash reporting come from the registered state
 * writers. App version info, the sampling rate and application info are gathered before the report
 * is handed to the gate's consent store.
 */
package unnamed

import com.google.firebase.sessions.SessionDetails

class SessionReportBuilder(
    private val reportingGate: ReportingGate,
    private val sessionDetails: SessionDetails
) {

    suspend fun build() {
        // Returning here skips every lookup below, so nothing is fetched or stored while reporting
        // is off.
        if (!reportingGate.shouldReport()) {
            return
        }
        val currentSessionDetails = sessionDetails
        val gate = reportingGate
        val (packageName, versionName) = AppVersionInfo.Companion.fetch(gate.remoteConfig)
        val firebaseApp = gate.firebaseApp
        val firebaseInstallationsApi = gate.firebaseInstallations
        val stateWriters = SessionIdProvider.getStateWriters()
        val sessionId = currentSessionDetails.sessionId
        val firstSessionId = currentSessionDetails.firstSessionId
        val sessionIndex = currentSessionDetails.sessionIndex
        val sessionStartTimestampUs = currentSessionDetails.sessionStartTimestampUs
        val writer = stateWriters[DataCollectionType.PERFORMANCE]
        // With no writer the SDK counts as not installed; otherwise the writer's session flag
        // picks enabled or disabled.
        val performanceState =
            if (writer == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (writer.session.isEnabled) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        val crashlyticsWriter = stateWriters[DataCollectionType.CRASHLYTICS]
        val crashlyticsState =
            if (crashlyticsWriter == null) CollectionState.COLLECTION_SDK_NOT_INSTALLED
            else if (crashlyticsWriter.session.isEnabled) CollectionState.COLLECTION_ENABLED
            else CollectionState.COLLECTION_DISABLED
        val sessionSamplingRate = firebaseInstallationsApi.clampedFraction
        val sampleData = DataCollectionSettings(
            performanceState,
            crashlyticsState,
            sessionSamplingRate
        )
        val sessionInfo = SessionInfo(
            sessionId,
            firstSessionId,
            sessionIndex,
            sessionStartTimestampUs,
            sampleData,
            packageName,
            versionName
        )
        val applicationInfo = DefaultConfigValue.applicationInfo(firebaseApp)
        val sessionReport = SessionReport(sessionInfo, applicationInfo)
        // Only a RuntimeException from storing is caught, so build then completes normally; other
        // throwables still propagate to the caller.
        try {
            gate.consentStore.store(sessionReport)
        } catch (e: RuntimeException) {
            // Failures while storing the report are ignored.
        }
    }
}
