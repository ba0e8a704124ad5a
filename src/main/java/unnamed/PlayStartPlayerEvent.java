/*
 * Analytics event for the start of playback. The constructor fixes the base event's status, type,
 * category and action strings, builds the page path from the video id, and packs the four
 * identifiers as named parameters for AnalyticsEvent3. The same four values are kept as fields,
 * and equals, hashCode and toString use them for value-style behaviour.
 */
package unnamed;

public final class PlayStartPlayerEvent extends AnalyticsEvent3 {

    public final String videoId;
    public final int channelId;
    public final String viewId;
    public final String feedId;

    public PlayStartPlayerEvent(String videoId, int channelId, String viewId, String feedId) {
        // The path is "/video/" plus the id, so id "abc" gives "/video/abc"; concat throws
        // NullPointerException on a null videoId. The channel id is boxed as an Integer for its
        // parameter.
        super(null, "success", "event", "player", "play_start", null, ("/video/").concat(videoId), new EventParam[]{new EventParam("content_id", videoId), new EventParam("channel_id", Integer.valueOf(channelId)), new EventParam("player_view_id", viewId), new EventParam("feed_id", feedId)});

        this.videoId = videoId;
        this.channelId = channelId;
        this.viewId = viewId;
        this.feedId = feedId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayStartPlayerEvent)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so the string fields are compared
        // null-tolerantly.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoId, ((PlayStartPlayerEvent) other).videoId)) {
            return false;
        }
        if (this.channelId != ((PlayStartPlayerEvent) other).channelId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, ((PlayStartPlayerEvent) other).viewId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.feedId, ((PlayStartPlayerEvent) other).feedId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // videoId's hash times 31 is combined with channelId through hashCombine; videoId is
        // hashed with no null check.
        int i = DataClassHelpers.hashCombine(this.channelId, this.videoId.hashCode() * 31, 31);
        String str = this.viewId;
        // A null viewId or feedId contributes 0, and each step multiplies the running total by 31
        // before adding the next field.
        int hashCode = ((i + (str == null ? 0 : str.hashCode())) * 31);
        String str2 = this.feedId;

        return hashCode + (str2 == null ? 0 : str2.hashCode());
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlayStartPlayerEvent(videoId=");
        sb.append(this.videoId);
        sb.append(", channelId=");
        sb.append(this.channelId);
        sb.append(", viewId=");
        sb.append(this.viewId);
        sb.append(", feedId=");
        sb.append(this.feedId);
        sb.append(")");
        return sb.toString();
    }
}
