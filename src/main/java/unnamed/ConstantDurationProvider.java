/*
 * Supplies a fixed duration, returning the constructor's value on every call.
 */
package unnamed;

public final class ConstantDurationProvider implements DurationSource {
    public final long value;

    public ConstantDurationProvider(long value) {
        this.value = value;
    }

    @Override
    public final long getDuration() {
        return this.value;
    }
}
