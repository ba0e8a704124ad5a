/*
 * Writes a ProcessDetails into a DataEncoder as four named fields: process name, pid, importance
 * and the default-process flag. A single shared INSTANCE is exposed, and the field descriptors are
 * built once as static constants.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements d49 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final kv4 PROCESS_NAME = kv4.a("processName");
    public static final kv4 PID = kv4.a("pid");
    public static final kv4 IMPORTANCE = kv4.a("importance");
    public static final kv4 DEFAULT_PROCESS = kv4.a("defaultProcess");

    @Override
    public final void a(Object value, Object context) throws IOException {
        // value must be a ProcessDetails and context a DataEncoder; anything else makes the cast
        // throw ClassCastException.
        ProcessDetails details = (ProcessDetails) value;
        DataEncoder encoder = (DataEncoder) context;
        encoder.add(PROCESS_NAME, details.processName);
        encoder.addInt(PID, details.pid);
        encoder.addInt(IMPORTANCE, details.importance);
        encoder.addBoolean(ProcessInfoEncoder.DEFAULT_PROCESS, details.isDefaultProcess);
    }
}
