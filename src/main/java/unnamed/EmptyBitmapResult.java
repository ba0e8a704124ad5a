package unnamed;

/**
 * The BitmapResult that carries no bitmap (BitmapResult.getBitmap() gives null for it); the other
 * kind is DrawableCache.
 */
public final class EmptyBitmapResult extends BitmapResult {
    public static final EmptyBitmapResult INSTANCE = new EmptyBitmapResult();

    private EmptyBitmapResult() {
    }

    @Override
    public String toString() {
        return "EmptyBitmapResult";
    }
}
