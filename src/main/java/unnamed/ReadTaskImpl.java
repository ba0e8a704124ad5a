/*
 * Read task that holds a cancellable continuation. When the io.ktor.development system property is
 * true, it also records a Throwable capturing where the task was created.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;
public final class ReadTaskImpl implements ReadTask {
    public final CancellableContinuation task;
    public Throwable throwable;

    public ReadTaskImpl(CancellableContinuation cancellableContinuation) {
        this.task = cancellableContinuation;
        String property = System.getProperty("io.ktor.development");
        // If the property is missing or not "true" (case-insensitive), throwable stays null, so
        // getThrowable returns null.
        if (property == null || !Boolean.parseBoolean(property)) {
            return;
        }
        int hashCode = cancellableContinuation.hashCode();
        EnumSerializers.checkRadix(16);
        // The continuation's hash in hex, so a hash of 255 gives the message "ReadTask 0xff".
        String string = Integer.toString(hashCode, 16);
        string.getClass();
        Throwable trace = new Throwable("ReadTask 0x" + string);
        AnimationSpecs2.recordStackTrace(trace);
        this.throwable = trace;
    }

    @Override
    public final Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public final Continuation getTask() {
        return this.task;
    }
}
