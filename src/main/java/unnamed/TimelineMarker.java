package unnamed;

/**
 * A timeline entry's base: it keeps the flag its subclass passes up.
 */
public abstract class TimelineMarker {
    public final boolean flag;

    public TimelineMarker(boolean flag) {
        this.flag = flag;
    }
}
