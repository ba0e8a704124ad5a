package unnamed;

/** A channel's search tab page, "/channel/{id}/search" (AnalyticsScreen.ChannelSearchResults). Written for TabFactory (twin of the Kotlin AnalyticsScreen class named there). */
public final class ThirdTab extends DocumentRequest {
    public final String channelId;
    public final String path;

    public ThirdTab(String channelId) {
        this.channelId = channelId;
        this.path = "/channel/" + channelId + "/search";
    }

    @Override
    public final String getPath() {
        return this.path;
    }
}
