package unnamed;

/** A channel's playlists tab page, "/channel/{id}/playlists" (AnalyticsScreen.Playlists). Written for TabFactory (twin of the Kotlin AnalyticsScreen class named there). */
public final class FourthTab extends DocumentRequest {
    public final String channelId;
    public final String path;

    public FourthTab(String channelId) {
        this.channelId = channelId;
        this.path = "/channel/" + channelId + "/playlists";
    }

    @Override
    public final String getPath() {
        return this.path;
    }
}
