/*
 * Shared icon state factory and a default size packed from 48 by 48.
 */
package unnamed;

public abstract class IconDefaults {
    public static final ComposeStateFactory FACTORY =
            new ComposeStateFactory(new IconFactory((byte) 6), (byte) 1);
    public static final long DEFAULT_SIZE = ContextMenuColors.packSize(48.0F, 48.0F);
}
