/*
 * UiHelpers subclass that only adds a mutable long timestamp, with no behavior of its own.
 */
package unnamed;

public final class TimedEntry2 extends UiHelpers {
    public long timestamp;
}
