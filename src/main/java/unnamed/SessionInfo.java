/*
 * An immutable record of one session event: the session ids, index, timestamp, data collection
 * settings, installation id and authentication token. It has value equality over all seven fields.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionSettings dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionSettings dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // sessionId, firstSessionId and firebaseAuthenticationToken go through
        // StringBuildersKt.requireNonNullStrings before any field is assigned.
        StringBuildersKt.requireNonNullStrings(sessionId, firstSessionId, firebaseAuthenticationToken);
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // dataCollectionStatus and firebaseInstallationId must be non-null in the receiver, since
        // their equals is called directly; the three other strings go through
        // ObjectChecks.areEqual.
        return ObjectChecks.areEqual(this.sessionId, sessionInfo.sessionId) && ObjectChecks.areEqual(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && ObjectChecks.areEqual(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        int hashWithString = HashUtils.hashWithString(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
        long j10 = this.eventTimestampUs;
        // Folds the fields in declaration order through the HashUtils and DataClassHelpers helpers
        // with multiplier 31; sessionId, dataCollectionStatus and firebaseAuthenticationToken must
        // be non-null here, since their hashCode is called directly.
        return this.firebaseAuthenticationToken.hashCode() + HashUtils.hashWithString((this.dataCollectionStatus.hashCode() + HashUtils.hashWithLong(DataClassHelpers.hashCombine(this.sessionIndex, hashWithString, 31), 31, j10)) * 31, 31, this.firebaseInstallationId);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SessionInfo(sessionId=");
        sb2.append(this.sessionId);
        sb2.append(", firstSessionId=");
        sb2.append(this.firstSessionId);
        sb2.append(", sessionIndex=");
        sb2.append(this.sessionIndex);
        sb2.append(", eventTimestampUs=");
        sb2.append(this.eventTimestampUs);
        sb2.append(", dataCollectionStatus=");
        sb2.append(this.dataCollectionStatus);
        sb2.append(", firebaseInstallationId=");
        sb2.append(this.firebaseInstallationId);
        sb2.append(", firebaseAuthenticationToken=");
        // The fields print in declaration order, and the helper closes the text with ')', for
        // example "SessionInfo(sessionId=a, ..., firebaseAuthenticationToken=t)".
        return HashUtils.appendStringAndChar(sb2, this.firebaseAuthenticationToken, ')');
    }
}
