/*
 * Creates a shared default spec once, holding a single entry with the primary accent colour and
 * the value 5.
 */
package unnamed;

public abstract class SpecHolder {
    public static final MutableSpec defaultSpec;

    static {
        MutableSpec spec = DelayHelper.create();
        int paletteId = ColorPalette3.paletteId;
        long accentPrimary = ColorPalette3.accentPrimary;
        spec.add(new SpecEntry(accentPrimary, 5));
        defaultSpec = spec;
    }
}
