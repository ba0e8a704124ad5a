/*
 * Reports the owning clock's last recorded timestamp, read afresh on each call.
 */
package unnamed;

public final class TimestampSource extends AbstractCollection2 {
    public final Clock owner;

    public TimestampSource(Clock clock, SourceContext context) {
        super(context);
        owner = clock;
    }

    @Override
    public final long getTimestamp() {
        return owner.lastTimestamp;
    }
}
