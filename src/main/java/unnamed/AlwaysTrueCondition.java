/*
 * Condition whose isMet always returns true and that holds no state.
 */
package unnamed;

public final class AlwaysTrueCondition implements Condition {
    @Override
    public final boolean isMet() {
        return true;
    }
}
