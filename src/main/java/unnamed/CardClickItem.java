package unnamed;

public final class CardClickItem extends AnalyticsEvent2 {
    public static final CardClickItem CARD_CLICK;

    static {
        String action = EventAction.ELEMENT_CLICK.getValue();
        EventLabels.Companion.getClass();
        CARD_CLICK = new CardClickItem(action, null, EventLabels.LABEL, "card", new EventParam[0], (byte) 19);
    }

    public CardClickItem(String eventName, String category, String label, String element, EventParam[] params, byte flags) {
        super(eventName, category, label, element, params, flags);
    }
}
