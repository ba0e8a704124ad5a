/*
 * Singleton holding the default spec preset, set during static initialization.
 */
package unnamed;

public final class Defaults4 {
    public static final Defaults4 INSTANCE = new Defaults4();
    public static final SpecPreset defaultSpec;

    static {
        defaultSpec = SpecPreset.DEFAULT;
    }
}
