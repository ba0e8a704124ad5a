/*
 * Builds a series of ARGB colors when the class loads and keeps only one of them,
 * surfaceContainer, as a public constant.
 */
package unnamed;

public abstract class SurfaceColors {
    public static final long surfaceContainer;

    static {
        ColorFactory.fromArgb(4294637823L);
        ColorFactory.fromArgb(4294439679L);
        ColorFactory.fromArgb(4293714431L);
        ColorFactory.fromArgb(4291870975L);
        ColorFactory.fromArgb(4290422271L);
        // The sixth color in the series is the only one stored.
        surfaceContainer = ColorFactory.fromArgb(4288644095L);
        ColorFactory.fromArgb(4286076658L);
        ColorFactory.fromArgb(4284760798L);
        ColorFactory.fromArgb(4284102868L);
        ColorFactory.fromArgb(4283444938L);
        ColorFactory.fromArgb(4282591400L);
        ColorFactory.fromArgb(4281606020L);
        ColorFactory.fromArgb(4280751971L);
        ColorFactory.fromArgb(4280292177L);
    }
}
