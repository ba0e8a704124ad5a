/*
 * Wraps System.currentTimeMillis in a new Time on every static now() call.
 */
package unnamed;

import com.google.firebase.sessions.Time;

public final class CurrentTimeSource {
    public static final CurrentTimeSource INSTANCE = new CurrentTimeSource();

    public static Time now() {
        return new Time(System.currentTimeMillis());
    }
}
