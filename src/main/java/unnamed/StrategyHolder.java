/*
 * Wraps one StrategyConfig; two holders are equal only when both are exactly StrategyHolder and
 * their strategies match under Objects.equals.
 */
package unnamed;

import java.util.Objects;

public final class StrategyHolder implements StrategyEntry {
    public final StrategyConfig strategy;

    public StrategyHolder(StrategyConfig strategy) {
        this.strategy = strategy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && StrategyHolder.class == obj.getClass() && Objects.equals(this.strategy, ((StrategyHolder) obj).strategy);
    }

    @Override
    public final int hashCode() {
        // A null strategy is allowed, and Objects.hash then yields 31.
        return Objects.hash(this.strategy);
    }
}
