/*
 * Button-click analytics event whose label is the given name, with a fixed category, a fixed extra
 * string and no parameters. Equality and hashing depend on name alone.
 */
package unnamed;

public final class ManageSubscriptionButtonEvent extends AnalyticsEvent2 {
    public final String name;

    public ManageSubscriptionButtonEvent(String name) {
        String action = EventType.BUTTON_CLICK.getValue();
        EventScreens.Companion.getClass();
        super(action, name, EventScreens.CATEGORY, "upravlyat", new EventParam[0], (byte) 19);
        this.name = name;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ManageSubscriptionButtonEvent)) return false;
        return this.name.equals(((ManageSubscriptionButtonEvent) other).name);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Shows only name, under a label that differs from the class name.
     */
    public final String toString() {
        return StringBuildersKt.concat3("ClickManageButtonOnActiveSubscriptionCard(name=", this.name, ")");
    }
}
