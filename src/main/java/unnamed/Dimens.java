/*
 * Holds one shared checkbox-group spacing that uses the same elevation value for both of its
 * dimensions.
 */
package unnamed;

public abstract class Dimens {
    public static final CheckboxGroupSpacing defaultSpacing;

    static {
        final float elevation = SizeConstants2.elevation;
        defaultSpacing = new CheckboxGroupSpacing(elevation, elevation);
    }
}
