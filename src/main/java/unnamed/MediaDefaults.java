/*
 * The static initializer calls ContextMenuColors.pack and then sets DEFAULT_SIZE to 200.
 */
package unnamed;

public abstract class MediaDefaults {
    public static final float DEFAULT_SIZE;

    static {
        ContextMenuColors.pack(16.0f, 8.0f);
        DEFAULT_SIZE = 200.0f;
    }
}
