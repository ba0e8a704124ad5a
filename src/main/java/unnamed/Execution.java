/*
 * Immutable crash-report value holding a thread list, exception, exit info, signal and binary
 * list, with field-by-field equality, hashing and text form. threads, exception and appExitInfo
 * may be null. signal and binaries are dereferenced directly in equals and hashCode, so they must
 * be non-null.
 */
package unnamed;

import java.util.List;

public final class Execution extends ExecutionReport {

    public final List threads;

    public final ReportedException exception;

    public final ExitInfo appExitInfo;

    public final CrashSignal signal;

    public final List binaries;

    public Execution(List list, ReportedExceptionImpl reportedException, ExitInfo exitInfo, CrashSignal crashSignal, List list2) {
        this.threads = list;
        this.exception = reportedException;
        this.appExitInfo = exitInfo;
        this.signal = crashSignal;
        this.binaries = list2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutionReport) {
            ExecutionReport report = (ExecutionReport) obj;
            List list = this.threads;
            // Each nullable field matches when both sides are null or equals holds; the chain
            // stops at the first mismatch.
            if (list != null ? list.equals(((Execution) report).threads) : ((Execution) report).threads == null) {
                ReportedException reportedException = this.exception;
                if (reportedException != null ? reportedException.equals(((Execution) report).exception) : ((Execution) report).exception == null) {
                    ExitInfo exitInfo = this.appExitInfo;
                    if (exitInfo != null ? exitInfo.equals(((Execution) report).appExitInfo) : ((Execution) report).appExitInfo == null) {
                        Execution execution = (Execution) report;
                        if (this.signal.equals(execution.signal) && this.binaries.equals(execution.binaries)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        List list = this.threads;
        // Each step XORs the next field's hash into the running value and multiplies by 1000003,
        // with a null field adding 0. With threads null the value starts as (0 ^ 1000003) *
        // 1000003, wrapping in int arithmetic, which matches equals because equal fields give
        // equal hashes.
        int hash = ((list == null ? 0 : list.hashCode()) ^ 1000003) * 1000003;
        ReportedException reportedException = this.exception;
        int hash2 = (hash ^ (reportedException == null ? 0 : reportedException.hashCode())) * 1000003;
        ExitInfo exitInfo = this.appExitInfo;
        return ((((hash2 ^ (exitInfo != null ? exitInfo.hashCode() : 0)) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    public final String toString() {
        // Produces Execution{threads=..., exception=..., appExitInfo=..., signal=...,
        // binaries=...}, with null fields printed as null.
        StringBuilder sb = new StringBuilder("Execution{threads=");
        sb.append(this.threads);
        sb.append(", exception=");
        sb.append(this.exception);
        sb.append(", appExitInfo=");
        sb.append(this.appExitInfo);
        sb.append(", signal=");
        sb.append(this.signal);
        sb.append(", binaries=");
        return HashUtils.appendAndClose(sb, this.binaries, "}");
    }
}
