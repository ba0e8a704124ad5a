/*
 * Exposes a popup's message and whether the popup is currently showing.
 */
package unnamed;

public interface PopupHost {
    Message2 getMessage();

    boolean isShowing();
}
