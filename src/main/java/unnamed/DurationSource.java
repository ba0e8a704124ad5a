package unnamed;

/**
 * Gives a duration, as ConstantDurationProvider does.
 */
public interface DurationSource {
    long getDuration();
}
