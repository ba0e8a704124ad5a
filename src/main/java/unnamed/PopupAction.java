/*
 * Three constants, None, ClosePopup and BackInStack, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum PopupAction {
    None,
    ClosePopup,
    BackInStack;

    PopupAction() {
    }
}
