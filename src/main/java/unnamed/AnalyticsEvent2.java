/*
 * Abstract base whose constructors each build one analytics event by passing a fixed mix of
 * literal strings and caller values, in a fixed positional order, to the AnalyticsEvent3
 * constructor. Across the constructors shown, the super arguments run: a leading "pageview" slot
 * (often null), then action, type, category, label, context and screen name, followed by
 * EventParam name/value pairs. Many constructors take an int mask whose bits replace chosen
 * arguments with null. Some take a byte variant that switches between two event shapes. Arrays
 * passed in are copied with Arrays.copyOf before being handed up, so later writes to the caller's
 * array do not reach the event.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import ru.renritec.analytics.core.ContentType;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen;

public abstract class AnalyticsEvent2 extends AnalyticsEvent3 {

    public AnalyticsEvent2(String eventType, String eventAction, String eventContext, String elementLocation,
            List revenue, String elementLink, String categoryId, List subcategoryIds, String listId,
            String playlistId, String inListPosition, String listPosition, String contentType, String contentId,
            String screenName) {
        // Category and label are fixed to "content" and "modal_banner" and the leading slot is
        // null. revenue and subcategoryIds go in as List values while every other parameter is a
        // String, and the parameters keep this fixed order.
        super(null, eventAction, eventType, "content", "modal_banner", eventContext, screenName,
                new EventParam("event_revenue", revenue),
                new EventParam("event_element_link", elementLink),
                new EventParam("event_element_location", elementLocation),
                new EventParam("content_category_id", categoryId),
                new EventParam("content_subcategory_id", subcategoryIds),
                new EventParam("content_list_id", listId),
                new EventParam("content_playlist_id", playlistId),
                new EventParam("content_in_list_position", inListPosition),
                new EventParam("content_list_position", listPosition),
                new EventParam("content_id", contentId),
                new EventParam("content_type", contentType));
    }

    public AnalyticsEvent2(String eventType, String eventContext, int mask) {
        // Mask bits: 1 clears the leading "pageview", 8 the action, 4 the category, 16 the label
        // and 32 the context. For example, mask 40 (8 + 32) nulls the action and the context and
        // keeps the rest. The screen name always comes from AnalyticsScreen.Exit.
        super((mask & 1) != 0 ? null : "pageview", (mask & 8) != 0 ? null : "button_click", eventType,
                (mask & 4) != 0 ? null : "auth", (mask & 16) != 0 ? null : "uzhe_uhodite",
                (mask & 32) != 0 ? null : eventContext, AnalyticsScreen.Exit.INSTANCE.getScreenName());
    }

    // Variant 10 builds the scroll event, any other variant the profile event
    public AnalyticsEvent2(String eventType, String primary, String secondary, int mask, byte variant) {
        // With variant 10 the action is "scroll", the category "content", the label primary and
        // the screen name secondary. Otherwise the action is primary, the category "profile", the
        // label secondary and the screen the Profile screen name. The context is always null, and
        // mask bits 1, 8, 4 and 16 clear their slots in both shapes.
        super((mask & 1) != 0 ? null : "pageview",
                (mask & 8) != 0 ? null : (variant == 10 ? "scroll" : primary),
                eventType,
                (mask & 4) != 0 ? null : (variant == 10 ? "content" : "profile"),
                (mask & 16) != 0 ? null : (variant == 10 ? primary : secondary),
                null,
                variant == 10 ? secondary : AnalyticsScreen.Profile.INSTANCE.getScreenName());
    }

    public AnalyticsEvent2(String eventType, String eventCategory, String eventAction, String eventLabel,
            String eventContext, EventParam[] params, int mask) {
        // Uses the same mask bit layout as the exit constructor, with all texts taken from the
        // caller and the screen fixed to AnalyticsScreen.Authorization.
        super((mask & 1) != 0 ? null : "pageview", (mask & 8) != 0 ? null : eventAction, eventType,
                (mask & 4) != 0 ? null : eventCategory, (mask & 16) != 0 ? null : eventLabel,
                (mask & 32) != 0 ? null : eventContext, AnalyticsScreen.Authorization.INSTANCE.getScreenName(), Arrays.copyOf(params, params.length));
    }

    public AnalyticsEvent2(String eventType, String eventContext, EventParam[] params, int mask) {
        // Search-confirmation event: the action is "success", the category "search", the label
        // "podtverzhdenie_poiskovogo_zaprosa" and the screen "/search". Each of these, like the
        // "pageview" slot and the context, can be nulled by the usual mask bits.
        super((mask & 1) != 0 ? null : "pageview", (mask & 8) != 0 ? null : "success", eventType,
                (mask & 4) != 0 ? null : "search", (mask & 16) != 0 ? null : "podtverzhdenie_poiskovogo_zaprosa",
                (mask & 32) != 0 ? null : eventContext, "/search", Arrays.copyOf(params, params.length));
    }

    // Variant 8 builds the purchase event, any other variant the content or menu event
    public AnalyticsEvent2(String eventAction, String eventLabel, String eventContext, String screenName,
            EventParam[] params, int mask, byte variant) {
        // Here the mask bits mean something different. Outside variant 8, bit 2 picks category
        // "content" over "menu" and bit 16 clears the context. In variant 8, bit 4 clears the
        // context and bit 16 drops every parameter. For example, variant 8 with mask 20 gives a
        // null context and an empty parameter array.
        super(null, eventAction, "event",
                variant == 8 ? "purchase" : ((mask & 2) != 0 ? "content" : "menu"),
                eventLabel,
                variant == 8 ? ((mask & 4) != 0 ? null : eventContext) : ((mask & 16) != 0 ? null : eventContext),
                screenName,
                variant == 8 && (mask & 16) != 0 ? new EventParam[0] : Arrays.copyOf(params, params.length));
    }

    // Variant 5 builds a plain element click, any other variant the ad switch-off click
    public AnalyticsEvent2(String contentId, String contentType, String eventAction, String categoryId, byte variant) {
        // Variant 5 shifts the arguments: contentId becomes the category, contentType the label,
        // eventAction the context and categoryId the screen, with no parameters. In the other
        // shape, contentId "42" gives the screen "/video/42" and the three ids are sent as
        // parameters.
        super(null,
                variant == 5 ? "element_click" : eventAction,
                "event",
                variant == 5 ? contentId : "advertising",
                variant == 5 ? contentType : "otkluchit_reklamu",
                variant == 5 ? eventAction : null,
                variant == 5 ? categoryId : "/video/" + contentId,
                variant == 5 ? new EventParam[0] : new EventParam[]{
                        new EventParam("content_type", contentType),
                        new EventParam("content_id", contentId),
                        new EventParam("content_category_id", categoryId)});
    }

    public AnalyticsEvent2(String eventAction, String eventContext, String screenName, String eventLabel,
            String eventCategory) {
        // The order of this constructor's parameters differs from the super order: label and
        // category come last here but are passed fourth and fifth.
        super(null, eventAction, "event", eventCategory, eventLabel, eventContext, screenName);
    }

    public AnalyticsEvent2(String contentId, String eventLabel, String eventAction, ContentType contentType,
            String playlistId, String channelId, int mask) {
        // Bit 64 selects category "player" over "subscribe". Bit 16 keeps the playlist parameter
        // but sends it with a null value, and bit 128 does the same for channel_id. LIVE content
        // maps to "/live/video/" + id, anything else to "/video/" + id. contentType and contentId
        // must be non-null because of getParamValue and concat.
        super(null, eventAction, "event", (mask & 64) != 0 ? "player" : "subscribe", eventLabel, null,
                (contentType == ContentType.LIVE ? "/live/video/" : "/video/").concat(contentId),
                new EventParam("content_id", contentId),
                new EventParam("content_playlist_id", (mask & 16) != 0 ? null : playlistId),
                new EventParam("content_type", contentType.getParamValue()),
                new EventParam("channel_id", (mask & 128) == 0 ? channelId : null));
    }

    public AnalyticsEvent2(String eventAction, String eventLabel, String eventType, EventParam... params) {
        // Search-result event with the category "content", the context "poisk" and the screen
        // "/search" fixed. The varargs array is copied before it is passed up.
        super(null, eventAction, eventType, "content", eventLabel, "poisk", "/search",
                Arrays.copyOf(params, params.length));
    }

    // Variant 12 builds an impression, variant 19 and any other a purchase event
    public AnalyticsEvent2(String eventAction, String eventLabel, String eventContext, String screenName,
            EventParam[] params, byte variant) {
        // Variant 12 builds an "impressions" event whose category is eventAction. Variant 19
        // rotates three arguments: screenName becomes the label, eventLabel the context and
        // eventContext the screen name. Any other variant keeps them in their usual slots.
        super(null,
                variant == 12 ? "element_show" : eventAction,
                variant == 12 ? "impressions" : "event",
                variant == 12 ? eventAction : "purchase",
                variant == 19 ? screenName : eventLabel,
                variant == 19 ? eventLabel : eventContext,
                variant == 19 ? eventContext : screenName,
                Arrays.copyOf(params, params.length));
    }

    public AnalyticsEvent2(String contentId, String eventLabel, ContentType contentType, String playlistId,
            String elementLocation) {
        // Player click with the action fixed to "element_click" and the category to "player". The
        // screen path is chosen the same way as in the subscribe constructor, and
        // event_element_location is sent as an extra parameter.
        super(null, "element_click", "event", "player", eventLabel, null,
                (contentType == ContentType.LIVE ? "/live/video/" : "/video/").concat(contentId),
                new EventParam("content_id", contentId),
                new EventParam("content_playlist_id", playlistId),
                new EventParam("content_type", contentType.getParamValue()),
                new EventParam("event_element_location", elementLocation));
    }

    public AnalyticsEvent2(String contentId, String eventLabel, ContentType contentType, String playlistId,
            Integer inListPosition, String playerViewId) {
        // Same shape as the previous constructor, but it builds the path with + instead of concat,
        // so a null contentId yields "/video/null" rather than throwing.
        super(null, "element_click", "event", "player", eventLabel, null,
                (contentType == ContentType.LIVE ? "/live/video/" : "/video/") + contentId,
                new EventParam("content_id", contentId),
                new EventParam("content_playlist_id", playlistId),
                new EventParam("content_type", contentType.getParamValue()),
                new EventParam("content_in_list_position", inListPosition),
                new EventParam("player_view_id", playerViewId));
    }

    public AnalyticsEvent2(String eventType, String eventAction, String eventLabel, EventParam[] params,
            int mask) {
        // The context is the literal "ochistit" unless mask bit 32 is set. The other slots follow
        // the usual bits, and the screen is always "/search".
        super((mask & 1) != 0 ? null : "pageview", (mask & 8) != 0 ? null : eventAction, eventType,
                (mask & 4) != 0 ? null : "search", (mask & 16) != 0 ? null : eventLabel,
                (mask & 32) == 0 ? "ochistit" : null, "/search", Arrays.copyOf(params, params.length));
    }

    public AnalyticsEvent2(String videoId, String contentId, String playlistId, String contentType,
            String eventAction, String eventLabel, String playerViewId) {
        // The screen path is built from videoId while the content_id parameter takes contentId, so
        // the two can differ. contentType is sent here as a raw String.
        super(null, eventAction, "event", "player", eventLabel, null, "/video/".concat(videoId),
                new EventParam("content_id", contentId),
                new EventParam("content_playlist_id", playlistId),
                new EventParam("content_type", contentType),
                new EventParam("player_view_id", playerViewId));
    }

    public AnalyticsEvent2(String videoId, String contentId, String eventAction, String channelId, List positions) {
        // Fills in the event type "event" and delegates to the next constructor.
        this(videoId, contentId, eventAction, "event", channelId, positions);
    }

    public AnalyticsEvent2(String videoId, String contentId, String eventAction, String eventType, String channelId,
            List positions) {
        // The label is fixed to "interactive_video". The positions list is joined into one string
        // by CollectionUtils.joinToString and sent as content_in_list_position.
        super(null, eventAction, eventType, "player", "interactive_video", null, "/video/".concat(videoId),
                new EventParam("content_id", contentId),
                new EventParam("channel_id", channelId),
                new EventParam("content_in_list_position",
                        CollectionUtils.joinToString(positions, null, null, null, null, 63)));
    }
}
