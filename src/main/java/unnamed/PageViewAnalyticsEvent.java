/*
 * Adds no behaviour of its own: the constructor passes all five values straight to
 * AnalyticsEvent2, and PAGE_VIEW is one shared instance named pageview.
 */
package unnamed;

public final class PageViewAnalyticsEvent extends AnalyticsEvent2 {
    /**
     * Shared pageview event with no category or label.
     */
    public static final PageViewAnalyticsEvent PAGE_VIEW =
            new PageViewAnalyticsEvent("pageview", null, null, 60, (byte) 7);

    public PageViewAnalyticsEvent(String name, String category, String label, int timestamp, byte flags) {
        super(name, category, label, timestamp, flags);
    }
}
