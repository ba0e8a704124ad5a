// The "/my/future" page (WatchLater screen) as a request source; written from its caller (BaseFeedRecyclerView.trackItemClick), like DefaultPathProvider.
package unnamed;

public final class WatchLaterSource extends DocumentRequest {
    public static final WatchLaterSource INSTANCE = new WatchLaterSource();
    public static final String path = "/my/future";

    @Override
    public final String getPath() {
        return path;
    }
}
