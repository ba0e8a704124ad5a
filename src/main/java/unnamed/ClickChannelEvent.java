/*
 * Analytics event built from a video id, a channel id and a category name. The constructor hands
 * fixed strings and three EventParam entries built from these fields to AnalyticsEvent3, and the
 * same three fields drive equals, hashCode and toString.
 */
package unnamed;

public final class ClickChannelEvent extends AnalyticsEvent3 {
    public final String videoId;
    public final String channelId;
    public final String categoryName;

    public ClickChannelEvent(String videoId, String channelId, String categoryName) {
        // Fields map to parameter keys as channelId to channel_id, categoryName to
        // event_element_location and videoId to contentId. The first and seventh super arguments
        // are null.
        super(null, "element_click", "event", "content", "kanal", "teleprogramma", null, new EventParam("channel_id", channelId), new EventParam("event_element_location", categoryName), new EventParam("contentId", videoId));
        this.videoId = videoId;
        this.channelId = channelId;
        this.categoryName = categoryName;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickChannelEvent)) {
            return false;
        }
        ClickChannelEvent clickChannelEvent = (ClickChannelEvent) obj;
        // Only videoId goes through Objects2.areEqual; channelId and categoryName are compared
        // with equals on this instance's values, so those two must be non-null here.
        return Objects2.areEqual(this.videoId, clickChannelEvent.videoId) && this.channelId.equals(clickChannelEvent.channelId) && this.categoryName.equals(clickChannelEvent.categoryName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // All three fields must be non-null here. The 31 multipliers keep field order significant,
        // so swapping the channelId and categoryName values normally changes the hash.
        return (this.videoId.hashCode() * 31 + this.channelId.hashCode()) * 31 + this.categoryName.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClickChannelEvent(videoId=" + this.videoId + ", channelId=" + this.channelId + ", categoryName=" + this.categoryName + ")";
    }
}
