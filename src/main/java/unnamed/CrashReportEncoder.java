/*
 * Encodes a crash report into a DataEncoder through one shared instance. It writes the report's
 * five execution fields (threads, exception, appExitInfo, signal and binaries), each under a field
 * descriptor made from that name.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements ObjectEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor THREADS = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor SIGNAL = FieldDescriptor.of("signal");
    public static final FieldDescriptor BINARIES = FieldDescriptor.of("binaries");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object object, Object obj) throws IOException {
        // Both arguments are cast without checks, and the report is further cast to Execution, so
        // any other type fails with ClassCastException.
        CrashReport crashReport = (CrashReport) object;
        DataEncoder dataEncoder = (DataEncoder) obj;
        // Fields are written in the same order as the descriptors are declared.
        dataEncoder.add(THREADS, ((Execution) crashReport).threads);
        dataEncoder.add(EXCEPTION, ((Execution) crashReport).exception);
        dataEncoder.add(APP_EXIT_INFO, ((Execution) crashReport).appExitInfo);
        dataEncoder.add(SIGNAL, ((Execution) crashReport).signal);
        dataEncoder.add(BINARIES, ((Execution) crashReport).binaries);
    }
}
