package unnamed;

/** A channel's videos tab page, "/channel/{id}/videos" (AnalyticsScreen.Channel.Video). Written for TabFactory (twin of the Kotlin AnalyticsScreen class named there). */
public final class SecondTab extends DocumentRequest {
    public final String channelId;
    public final String path;

    public SecondTab(String channelId) {
        this.channelId = channelId;
        this.path = "/channel/" + channelId + "/videos";
    }

    @Override
    public final String getPath() {
        return this.path;
    }
}
