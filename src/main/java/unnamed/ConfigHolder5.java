/*
 * Immutable pair holding an EventListener4 owner and its ConfigLambda config, both set once at
 * construction.
 */
package unnamed;

public final class ConfigHolder5 {
    public final ConfigLambda config;
    public final EventListener4 owner;

    public ConfigHolder5(EventListener4 owner, ConfigLambda config) {
        this.owner = owner;
        this.config = config;
    }
}
