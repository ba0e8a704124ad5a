/*
 * Builds analytics events from fixed argument sets: a page view or auth show event, a player
 * button show, two onboarding close and item clicks, and a general form. Every constructor fills
 * the same seven positional slots of the base event plus an array of key and value pairs. The
 * general form turns its EventParam pairs into kotlin.Pair through pairs.
 */
package unnamed;

public class AnalyticsEvent3 extends ru.renritec.analytics.core.event.AnalyticsEvent {
    // Variant 7 builds a page view event, any other variant the "auth" element show event.
    public AnalyticsEvent3(byte variant, String value) {
        // Each slot is picked by the same test. Variant 7 fills the first and third slots with
        // "pageview" and puts value in the seventh slot. Any other variant fills the element slots
        // and puts value in the sixth slot instead.
        super(variant == 7 ? "pageview" : null,
                variant == 7 ? null : "element_show",
                variant == 7 ? "pageview" : "event",
                variant == 7 ? null : "auth",
                variant == 7 ? null : "voiti",
                variant == 7 ? null : value,
                variant == 7 ? value : null,
                new kotlin.Pair[0]);
    }

    public AnalyticsEvent3(String videoId, String contentType, String channelId) {
        // The video id appears twice: it becomes the "/video/" path and the content_id pair.
        super(null, "button_show", "event", "player", "smotret_snachala", null, "/video/" + videoId, new kotlin.Pair[]{new kotlin.Pair("content_id", videoId), new kotlin.Pair("channel_id", channelId), new kotlin.Pair("content_type", contentType)});
    }

    public AnalyticsEvent3(Integer num, String origin, Integer num2, String categoryId) {
        super(null, "button_click", "event", "onboarding", "zakryt", origin, "/onboarding", new kotlin.Pair[]{new kotlin.Pair("event_element_link", num), new kotlin.Pair("content_category_id", categoryId), new kotlin.Pair("content_list_id", num2)});
    }

    public AnalyticsEvent3(String origin, String title, Integer num, Integer num2, String categoryId, int i) {
        // A null title stays null. Otherwise the title is transliterated before it is sent. The
        // int position is boxed into the content_in_list_position pair.
        super(null, "button_click", "event", "onboarding", title != null ? CyrillicTransliterator.transliterate(title) : null, origin, "/onboarding", new kotlin.Pair[]{new kotlin.Pair("event_element_link", num), new kotlin.Pair("content_category_id", categoryId), new kotlin.Pair("content_in_list_position", Integer.valueOf(i)), new kotlin.Pair("content_list_id", num2)});
    }

    public AnalyticsEvent3(String type, String action, String category, String label, String value, String origin, String type2, EventParam... params) {
        super(type, action, category, label, value, origin, type2, pairs(params));
    }

    /** EventParam is this code's copy of kotlin.Pair; the base event takes kotlin.Pair. */
    static kotlin.Pair[] pairs(EventParam[] params) {
        // The output keeps the input's length and order. Calling the vararg constructor with no
        // params gives an empty array here.
        kotlin.Pair[] out = new kotlin.Pair[params.length];
        for (int i = 0; i < params.length; i++) {
            out[i] = new kotlin.Pair(params[i].getFirst(), params[i].getSecond());
        }
        return out;
    }
}
