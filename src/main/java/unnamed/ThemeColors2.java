/*
 * Static theme defaults: three color roles, a minimum touch size of 40.0, and two content colors.
 * The default content color reuses the on-surface role, and the variant uses OnSurfaceVariant.
 */
package unnamed;

public abstract class ThemeColors2 {
    public static final ColorRole primaryRole;
    public static final ColorRole onSurfaceRole;

    public static final ColorRole onPrimaryRole;

    public static final float minTouchSize;

    public static final ColorRole defaultContentColor;

    public static final ColorRole variantContentColor;

    static {
        DpValue dpValue   = DpUtils.instance;
        primaryRole       = ColorRole.Primary;
        onSurfaceRole     = ColorRole.OnSurface;
        onPrimaryRole     = ColorRole.OnPrimary;
        minTouchSize      = 40.0F;
        defaultContentColor = onSurfaceRole;
        variantContentColor = ColorRole.OnSurfaceVariant;
    }
}
