/*
 * Builds the shared TokenTypography styles once, when the class loads. Each style pairs a
 * DpSizeConstants size with its matching SizeDefaults height, a third argument of 500 or 400, and
 * a final int.
 */
package unnamed;

public abstract class ButtonStyles {
    public static final TokenTypography primaryStyle;

    public static final TokenTypography secondaryStyle;

    public static final TokenTypography tertiaryStyle;

    public static final TokenTypography successStyle;

    public static final TokenTypography dangerStyle;

    static {
        // Within each tier the two constructor calls share the size and height read here and
        // differ only in the third argument and the final int.
        long largeSize = DpSizeConstants.LARGE;
        long largeHeight = SizeDefaults.largeSize;
        new TokenTypography(largeSize, largeHeight, 500.0F, 100.0F, 2131296307);
        primaryStyle = new TokenTypography(largeSize, largeHeight, 400.0F, 100.0F, 2131296320);

        long mediumLargeSize = DpSizeConstants.MEDIUM_LARGE;
        long mediumLargeHeight = SizeDefaults.mediumLargeSize;
        secondaryStyle = new TokenTypography(mediumLargeSize, mediumLargeHeight, 500.0F, 100.0F, 2131296306);
        new TokenTypography(mediumLargeSize, mediumLargeHeight, 400.0F, 100.0F, 2131296319);

        long mediumSize = DpSizeConstants.MEDIUM;
        long mediumHeight = SizeDefaults.mediumSize;
        tertiaryStyle = new TokenTypography(mediumSize, mediumHeight, 500.0F, 100.0F, 2131296305);
        new TokenTypography(mediumSize, mediumHeight, 400.0F, 100.0F, 2131296318);

        long smallMediumSize = DpSizeConstants.SMALL_MEDIUM;
        long smallHeight = SizeDefaults.smallSize;
        // successStyle and dangerStyle share the SMALL_MEDIUM size and the small height, so
        // changing that tier changes both styles.
        successStyle = new TokenTypography(smallMediumSize, smallHeight, 500.0F, 100.0F, 2131296304);
        dangerStyle = new TokenTypography(smallMediumSize, smallHeight, 400.0F, 100.0F, 2131296317);

        long smallSize = DpSizeConstants.SMALL;
        long extraSmallHeight = SizeDefaults.extraSmallSize;
        new TokenTypography(smallSize, extraSmallHeight, 400.0F, 100.0F, 2131296316);
    }
}
