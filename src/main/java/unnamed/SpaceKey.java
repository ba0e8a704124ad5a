/*
 * Text item with one shared instance, built from a fixed number and the label SPACE_KEY.
 */
package unnamed;

public final class SpaceKey extends TextItem {
    public static final SpaceKey INSTANCE_SPACE = new SpaceKey(2131231778, "SPACE_KEY");

    public SpaceKey(Integer num, String str) {
        super(num, str);
    }
}
