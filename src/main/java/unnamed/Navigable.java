/*
 * Declares a single getter that returns a PopupAction.
 */
package unnamed;

public interface Navigable {
    PopupAction getNavigationType();
}
