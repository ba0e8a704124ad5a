package unnamed;

/** A channel's main tab page, "/channel/{id}" (AnalyticsScreen.Channel.Main). Written for TabFactory (twin of the Kotlin AnalyticsScreen class named there). */
public final class FirstTab extends DocumentRequest {
    public final String channelId;
    public final String path;

    public FirstTab(String channelId) {
        this.channelId = channelId;
        this.path = "/channel/" + channelId;
    }

    @Override
    public final String getPath() {
        return this.path;
    }
}
