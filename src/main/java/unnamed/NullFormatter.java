package unnamed;

public final class NullFormatter implements ConfigHolder8 {
    public static final NullFormatter INSTANCE = new NullFormatter();

    @Override
    public final String format(long value, ImageSize imageSize) {
        // Requires a non-null imageSize even though the result is always null.
        imageSize.getClass();
        return null;
    }
}
