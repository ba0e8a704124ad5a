/*
 * Holds a name and an enabled flag; both constructors take the same values in opposite order.
 */
package unnamed;

public final class NamedFlag {
    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public NamedFlag(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }
}
