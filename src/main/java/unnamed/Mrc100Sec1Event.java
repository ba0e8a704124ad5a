/*
 * Singleton marker event for tracking, identified only by its printed name.
 */
package unnamed;

public final class Mrc100Sec1Event implements TrackedEvent {
    public static final Mrc100Sec1Event INSTANCE = new Mrc100Sec1Event();

    @Override
    public final String toString() {
        return "[Event]Mrc100Sec1";
    }
}
