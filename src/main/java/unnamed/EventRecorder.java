/*
 * Contract for recording events and timing spans, with calls to start, flush, reset, shut down and
 * restore state from a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface EventRecorder {

    void logEvent(int id, EventPayload payload, long timestamp, int flags);

    void logTiming(int id, int start, int length, long timestamp);

    void restoreState(Bundle state);

    void flush();

    void reset();

    void shutdown();

    void start();
}
