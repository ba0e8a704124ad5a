/*
 * Wraps one AnalyticsSource as an ActionEntry, held in a public final field.
 */
package unnamed;

public final class ActionHolder implements ActionEntry {
    public final AnalyticsSource action;

    public ActionHolder(AnalyticsSource startControlsAction) {
        this.action = startControlsAction;
    }
}
