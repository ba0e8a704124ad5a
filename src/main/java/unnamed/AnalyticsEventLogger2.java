/*
 * Turns flat argument lists into ad-banner analytics events and hands each one to the injected
 * AnalyticsManager through trackEvent. Impressions become OnAdBannerShowedEvent and clicks become
 * OnAdBannerClickEvent. In both cases the arguments are passed through in the order they were
 * received.
 */
package unnamed;

import java.util.List;

import ru.renritec.analytics.core.manager.AnalyticsManager;
import ru.renritec.app.ui.view.adbanner.analytics.AdBannerAnalyticsEvent;
import ru.renritec.app.ui.view.adbanner.analytics.ElementLocationEnum;

public final class AnalyticsEventLogger2 implements EventLogger2 {
    public final AnalyticsManager dispatcher;

    public AnalyticsEventLogger2(AnalyticsManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void logImpressionEvent(List<String> analyticsName, ElementLocationEnum firebaseKey, String itemType, String sourceName, List<String> contentPath, String sectionId, String sourceId, String sourceItemId, String sourceItemName, String itemId) {
        // Calling getClass here throws NullPointerException when sourceItemId or sourceItemName is
        // null, before any event is built. The other arguments are not checked.
        sourceItemId.getClass();
        sourceItemName.getClass();
        AdBannerAnalyticsEvent analyticsEvent = new AdBannerAnalyticsEvent.OnAdBannerShowedEvent(analyticsName, firebaseKey, itemType, sourceName, contentPath, sectionId, sourceId, sourceItemId, sourceItemName, itemId);
        this.dispatcher.trackEvent(analyticsEvent);
    }

    public final void logButtonClick(List<String> analyticsName, String eventName, String itemType, ElementLocationEnum targetKey, String targetId, List<String> contentPath, String sectionId, String sourceId, String sourceItemId, String sourceItemType, String sourceItemName, String sourceItemPosition) {
        // Only sourceItemType and sourceItemName are null-checked. A null in either throws before
        // an event reaches the dispatcher.
        sourceItemType.getClass();
        sourceItemName.getClass();
        AdBannerAnalyticsEvent analyticsEvent = new AdBannerAnalyticsEvent.OnAdBannerClickEvent(analyticsName, eventName, itemType, targetKey, targetId, contentPath, sectionId, sourceId, sourceItemId, sourceItemType, sourceItemName, sourceItemPosition);
        this.dispatcher.trackEvent(analyticsEvent);
    }
}
