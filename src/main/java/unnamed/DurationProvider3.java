/*
 * Picks one of three durations on each call by reading two boolean conditions at that moment. It
 * returns firstDuration when the first condition holds, otherwise secondDuration when forced is
 * set or the second condition holds, and otherwise fallbackDuration.
 */
package unnamed;

public final class DurationProvider3 implements DurationSource {
    public final byte variant;
    public final ValueProvider5 firstCondition;
    public final long firstDuration;
    public final boolean forced;
    public final ValueProvider5 secondCondition;
    public final long secondDuration;
    public final long fallbackDuration;

    /**
     * Both conditions must yield Boolean values, or the cast in getDuration throws.
     */
    public DurationProvider3(ObservableFlag firstCondition, long firstDuration, boolean forced, ValueProvider5 secondCondition, long secondDuration, long fallbackDuration, byte b) {
        this.variant = b;
        this.firstCondition = firstCondition;
        this.firstDuration = firstDuration;
        this.forced = forced;
        this.secondCondition = secondCondition;
        this.secondDuration = secondDuration;
        this.fallbackDuration = fallbackDuration;
    }

    @Override
    public final long getDuration() {
        // All variants evaluate the same expression, so the variant byte does not change the
        // result.
        switch (this.variant) {
            case 0:
                // The second condition is read only when the first is false and forced is false.
                // Example: first false, forced false and second true give secondDuration.
                return ((Boolean) this.firstCondition.getValue()).booleanValue() ? this.firstDuration
                        : !this.forced && !((Boolean) this.secondCondition.getValue()).booleanValue() ? this.fallbackDuration : this.secondDuration;
            case 1:
                return ((Boolean) this.firstCondition.getValue()).booleanValue() ? this.firstDuration
                        : !this.forced && !((Boolean) this.secondCondition.getValue()).booleanValue() ? this.fallbackDuration : this.secondDuration;
            default:
                return ((Boolean) this.firstCondition.getValue()).booleanValue() ? this.firstDuration
                        : !this.forced && !((Boolean) this.secondCondition.getValue()).booleanValue() ? this.fallbackDuration : this.secondDuration;
        }
    }
}
