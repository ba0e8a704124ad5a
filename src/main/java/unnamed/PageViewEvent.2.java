package unnamed;

public final class PageViewEvent extends AnalyticsEvent2 {
    /**
     * Shared pageview event with no category or label.
     */
    public static final PageViewEvent PAGE_VIEW =
            new PageViewEvent("pageview", null, null, 60, (byte) 7);

    public PageViewEvent(String name, String category, String label, int timestamp, byte flags) {
        super(name, category, label, timestamp, flags);
    }
}
