/*
 * Holds one shared HelperTextPreviewProvider, created once when the class loads.
 */
package unnamed;

public final class ProtocolDefaults {
    public static final HelperTextPreviewProvider DEFAULT = new HelperTextPreviewProvider((byte) 29, false);
}
