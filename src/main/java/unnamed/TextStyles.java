package unnamed;

/**
 * Style holders created once, when the class loads.
 */
public abstract class TextStyles {
    public static final CacheStrategy headlineStyle;
    public static final CacheStrategy bodyStyle;
    public static final CacheStrategy captionStyle;

    static {
        new CacheStrategy(-39202156, false, StyleBlocks.spare);
        headlineStyle = new CacheStrategy(1582488484, false, StyleBlocks.headline);
        bodyStyle = new CacheStrategy(414328099, false, StyleBlocks.body);
        captionStyle = new CacheStrategy(-1514016380, false, StyleBlocks.caption);
    }
}
