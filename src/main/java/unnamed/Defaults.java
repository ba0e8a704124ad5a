/*
 * Exposes the DefaultsCompanion singleton as the interface constant DEFAULT.
 */
package unnamed;

public interface Defaults {
    public static final DefaultsCompanion DEFAULT = DefaultsCompanion.INSTANCE;
}
