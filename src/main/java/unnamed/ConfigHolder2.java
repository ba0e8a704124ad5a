/*
 * Implements ConfigHolder by keeping the AppConfig passed to its constructor.
 */
package unnamed;

public final class ConfigHolder2 implements ConfigHolder {
    public final AppConfig config;

    public ConfigHolder2(AppConfig config) {
        this.config = config;
    }
}
