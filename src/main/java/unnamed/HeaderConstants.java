/*
 * Class initialization converts a fixed series of ARGB longs with ColorValues.fromArgb. It stores
 * four of the results as public long constants and sets DEFAULT to 0.
 */
package unnamed;

public abstract class HeaderConstants {

    public static final long lightColor;
    public static final long mediumColor;
    public static final long darkColor;
    public static final long deepColor;

    public static final int DEFAULT;

    // Every shade of the palette is converted, but only four of them are kept.
    static {
        DEFAULT = 0;
        // The results of the unassigned calls are discarded.
        ColorValues.fromArgb(4294310911L);
        ColorValues.fromArgb(4293260799L);
        ColorValues.fromArgb(4292732415L);
        ColorValues.fromArgb(4288206591L);
        ColorValues.fromArgb(4285974010L);
        ColorValues.fromArgb(4283806965L);
        // The four stored values come from the seventh through tenth calls, in declaration order.
        lightColor = ColorValues.fromArgb(4282099697L);
        mediumColor = ColorValues.fromArgb(4280457965L);
        darkColor = ColorValues.fromArgb(4280387276L);
        deepColor = ColorValues.fromArgb(4280250795L);
        ColorValues.fromArgb(4280048779L);
        ColorValues.fromArgb(4279715690L);
        ColorValues.fromArgb(4279515218L);
        ColorValues.fromArgb(4279380283L);
    }
}
