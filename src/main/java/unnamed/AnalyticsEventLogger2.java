package unnamed;

import java.util.List;

public final class AnalyticsEventLogger2 implements EventLogger2 {
    public final ts dispatcher;

    public AnalyticsEventLogger2(ts dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * sourceItemId and sourceItemName must be non-null. Fixed null and "na" values fill the event
     * slots this call has no value for.
     */
    public final void logImpressionEvent(List<String> analyticsName, EventSource firebaseKey, String itemType, String sourceName, List<? extends Object> contentPath, String sectionId, String sourceId, String sourceItemId, String sourceItemName, String itemId) {
        sourceItemId.getClass();
        sourceItemName.getClass();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("impressions", "element_show", null, firebaseKey.getName(), analyticsName, itemType, sourceName, contentPath, sectionId, sourceId, sourceItemId, null, "na", sourceItemName, itemId);
        this.dispatcher.post(analyticsEvent);
    }

    /**
     * sourceItemType and sourceItemName must be non-null here. "na" takes the slot after
     * sourceItemName, unlike in logImpressionEvent.
     */
    public final void logButtonClick(List<String> analyticsName, String eventName, String itemType, EventSource targetKey, String targetId, List<? extends Object> contentPath, String sectionId, String sourceId, String sourceItemId, String sourceItemType, String sourceItemName, String sourceItemPosition) {
        sourceItemType.getClass();
        sourceItemName.getClass();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("event", "button_click", eventName, targetKey.getName(), analyticsName, itemType, targetId, contentPath, sectionId, sourceId, sourceItemId, sourceItemType, sourceItemName, "na", sourceItemPosition);
        this.dispatcher.post(analyticsEvent);
    }
}
