/*
 * Stateless singleton that reports the fixed id liked_videos and always reports itself as enabled.
 */
package unnamed;

public final class LikedVideosSource implements CurrentUser {
    public static final LikedVideosSource INSTANCE = new LikedVideosSource();

    @Override
    public final String getId() {
        return "liked_videos";
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
