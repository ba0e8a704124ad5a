package unnamed;

/**
 * A condition that is either met or not, as AlwaysTrueCondition is.
 */
public interface Condition {
    boolean isMet();
}
