package unnamed;

/**
 * Timed record holding one float value.
 */
public final class FloatValueState
extends TimedRecord {
    public float value;

    public FloatValueState(long l, float f) {
        super(l);
        this.value = f;
    }

    @Override
    public TimedRecord copyWithTime(long l) {
        // Copies the value under a new time.
        return new FloatValueState(l, this.value);
    }

    @Override
    public void assignFrom(TimedRecord paddedLongState) {
        // The argument must be a FloatValueState, or the cast fails.
        this.value = ((FloatValueState)paddedLongState).value;
    }
}
