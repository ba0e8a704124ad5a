/*
 * An analytics event type that passes its five values straight to the AnalyticsEvent2 constructor
 * and adds nothing of its own.
 */
package unnamed;

public final class TaggedPayload extends AnalyticsEvent2 {

    public TaggedPayload(String eventName, String eventAction, String eventCategory, EventParam[] params, int eventLabel) {
        super(eventName, eventAction, eventCategory, params, eventLabel);
    }
}
