/*
 * Forwards the current value of an atomic reference to a consumer, skipping a value equal to the
 * last one forwarded. Error values are logged instead of delivered. Each pass reads the value and
 * version under the object's monitor, delivers outside it, and then loops while lastVersion has
 * moved since the previous read. It exits as soon as active is false or the version is unchanged,
 * clearing isRunning on the way out.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObserverToConsumerAdapter implements Runnable {

    // Sentinel meaning "no value received yet".
    public static final Object UNSET = new Object();

    /**
     * Once this is false, run stops at its next check without delivering anything further.
     */
    public final AtomicBoolean active = new AtomicBoolean(true);

    @NonNull
    public Object lastValue = UNSET;

    /**
     * run compares this against the snapshot from its previous read, and keeps looping only while
     * the two differ.
     */
    public int lastVersion = -1;

    public boolean isRunning = false;

    @NonNull
    public final AtomicReference source;

    @NonNull
    public final Executor executor;

    @NonNull
    public final MultiTypeHolder2 consumer;

    public ObserverToConsumerAdapter(@NonNull AtomicReference source, @NonNull ExecutorWrapper executor, @NonNull MultiTypeHolder2 consumer) {
        this.source = source;
        this.executor = executor;
        this.consumer = consumer;
    }

    // Forwards each changed value; keeps going while the version changes between passes.
    @Override
    public final void run() {
        Object value;
        int version;
        // The value and version are read together under the lock, so the later version check
        // compares against the same moment.
        synchronized (this) {
            if (!active.get()) {
                isRunning = false;
                return;
            }
            Object value1 = source.get();
            version = lastVersion;
            value = value1;
        }
        while (true) {
            // The consumer runs outside the lock, so slow delivery does not hold the monitor.
            if (!Objects.equals(lastValue, value)) {
                lastValue = value;
                if (value instanceof ErrorValue) {
                    ErrorLogger3.logError("ObserverToConsumerAdapter");
                } else {
                    ((ValueConsumer) consumer.target).accept(value);
                }
            }
            synchronized (this) {
                if (version == lastVersion || !active.get()) {
                    isRunning = false;
                    return;
                }
                value = source.get();
                version = lastVersion;
            }
        }
    }
}
