/*
 * An immutable holder pairing a crash report with its session id and report file. Only sessionId
 * is checked for null. equals and hashCode use all three fields, so a null report or reportFile
 * makes them throw NullPointerException.
 */
package unnamed;

import java.io.File;

public final class ReportWithSessionId {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public ReportWithSessionId(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        if (sessionId == null) {
            // A null sessionId fails at construction, so equals and hashCode can always
            // dereference it.
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReportWithSessionId) {
            ReportWithSessionId other = (ReportWithSessionId) obj;
            return this.report.equals(other.report)
                    && this.sessionId.equals(other.sessionId)
                    && this.reportFile.equals(other.reportFile);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is combined with XOR, and each step is multiplied by 1000003 before
        // the next field is mixed in.
        return ((((1000003 ^ this.report.hashCode()) * 1000003)
                ^ this.sessionId.hashCode()) * 1000003)
                ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
