// The "/my/history" page (WatchHistory screen) as a request source; written from its caller (BaseFeedRecyclerView.trackItemClick), like DefaultPathProvider.
package unnamed;

public final class WatchHistorySource extends DocumentRequest {
    public static final WatchHistorySource INSTANCE = new WatchHistorySource();
    public static final String path = "/my/history";

    @Override
    public final String getPath() {
        return path;
    }
}
