/*
 * No-argument action that reports, as a Boolean, whether the popup has an anchor state that is
 * ready and a known content size.
 */
package unnamed;

public final class PopupVisibilityCheck extends LambdaBase implements NoArgAction {
    final PopupHostView popupLayout;

    public PopupVisibilityCheck(PopupHostView popupLayout) {
        super(0);
        this.popupLayout = popupLayout;
    }

    @Override
    public final Object invoke() {
        PopupHostView popupLayout = this.popupLayout;
        PopupAnchorState state = PopupHostView.getPopupState(popupLayout);
        PopupAnchorState candidate = state;
        // A state that is missing or not yet ready is treated as absent, which makes the result
        // false.
        if (!(candidate != null && candidate.isReady())) {
            state = null;
        }
        return ((state != null) && popupLayout.getPopupContentSize_bOM6tXw() != null);
    }
}
