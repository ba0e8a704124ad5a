/*
 * Exposes one shared StrategyOption instance as the constant DEFAULT_OPTIONS.
 */
package unnamed;

public interface PlayerDefaults {
    StrategyOption DEFAULT_OPTIONS = new StrategyOption((byte) 15);
}
