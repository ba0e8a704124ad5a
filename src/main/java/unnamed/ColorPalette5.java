package unnamed;

public abstract class ColorPalette5 {
    /**
     * Set once, at class initialization, from a 32-bit value passed through CoreUtils.toHighBits.
     */
    public static final long fallbackColor;

    static {
        CoreUtils.toHighBits(4294965736L);
        CoreUtils.toHighBits(4294898613L);
        CoreUtils.toHighBits(4294830193L);
        fallbackColor = CoreUtils.toHighBits(4294827309L);
        CoreUtils.toHighBits(4293249322L);
        CoreUtils.toHighBits(4291671078L);
        CoreUtils.toHighBits(4288777501L);
        CoreUtils.toHighBits(4287461642L);
        CoreUtils.toHighBits(4286475534L);
        CoreUtils.toHighBits(4285423633L);
        CoreUtils.toHighBits(4284174097L);
        CoreUtils.toHighBits(4282990340L);
        CoreUtils.toHighBits(4281346829L);
        CoreUtils.toHighBits(4280162826L);
    }
}
