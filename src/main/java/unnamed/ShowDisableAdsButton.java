/*
 * Analytics event for the disable-ads button being shown in the player, built entirely in its
 * constructor. The superclass gets the BUTTON_SHOW action, a "/video/" path with the video id, a
 * fixed element name and four parameters: location "player", channel id, content id and content
 * type. Equality, hash and text use only the three stored strings.
 */
package unnamed;

public final class ShowDisableAdsButton extends AnalyticsEvent2 {

    public final String channelId;

    public final String contentType;
    public final String videoId;

    public ShowDisableAdsButton(String videoId, String channelId, String contentType) {
        // concat throws a NullPointerException when videoId is null, so a null id fails before any
        // field is set.
        super(ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction.BUTTON_SHOW.getAction(), null, "/video/".concat(videoId), "otkluchit_reklamu", new EventParam[]{new EventParam("event_element_location", "player"), new EventParam("channel_id", channelId), new EventParam("content_id", videoId), new EventParam("content_type", contentType)}, (byte)19);
        this.videoId = videoId;
        this.channelId = channelId;
        this.contentType = contentType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShowDisableAdsButton) {

            ShowDisableAdsButton that = (ShowDisableAdsButton)other;
            return this.videoId.equals(that.videoId) && this.channelId.equals(that.channelId) && this.contentType.equals(that.contentType);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier 31: hash = (videoId·31 + channelId)·31 + contentType, each
        // term being that string's hashCode.
        int hash = (videoId.hashCode() * 31 + channelId.hashCode()) * 31;
        return contentType.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return StringBuilders.builderOf("ShowDisableAdsButtonInPlayer(videoId=", videoId, ", channelId=", channelId, ", contentType=").append(contentType).append(")").toString();
    }

}
