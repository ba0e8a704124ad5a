/*
 * Mutable state record that pairs a gesture payload with a timestamp and an enabled flag.
 */
package unnamed;

public final class TimestampedState extends ComposeStateBase {
    public long timestamp;
    public GestureState payload;
    public boolean enabled;
}
