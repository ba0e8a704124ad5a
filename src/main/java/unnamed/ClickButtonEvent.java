/*
 * Analytics event for a button click that carries one id string. The same string is sent as both
 * the channel_id and contentId parameters, and only that string decides equality, hash code and
 * the text form.
 */
package unnamed;

public final class ClickButtonEvent extends AnalyticsEvent3 {
    public final String videoId;

    public ClickButtonEvent(String str) {
        // The fixed labels go to the parent constructor in this order. The id string fills two
        // parameters, so both always hold the same value.
        super(null, "button_click", "event", "content", "teleprogramma", "otkryt", null, new EventParam("channel_id", str), new EventParam("contentId", str));
        this.videoId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two events are equal exactly when their videoId strings are equal. This matches
        // hashCode, which hashes only videoId.
        return (obj instanceof ClickButtonEvent) && this.videoId.equals(((ClickButtonEvent) obj).videoId);
    }

    @Override
    public final int hashCode() {
        return this.videoId.hashCode();
    }

    @Override
    public final String toString() {
        return ModuleHelpers.concat("ClickButtonEvent(videoId=", this.videoId, ")");
    }
}
