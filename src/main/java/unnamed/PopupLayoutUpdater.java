/*
 * Zero-argument action that pushes a stored dismiss callback, window properties, test tag and
 * layout direction into a PopupLayout each time it runs.
 */
package unnamed;

public final class PopupLayoutUpdater extends LambdaBase implements NoArgAction {
    final PopupLayout popupLayout;
    final NoArgAction onDismissRequest;
    final WindowFlagsKey properties;
    final String testTag;
    final LayoutDirection layoutDirection;

    public PopupLayoutUpdater(PopupLayout popupLayout, NoArgAction noArgAction, WindowFlagsKey windowFlagsKey, String str, LayoutDirection layoutDirection) {
        super(0);
        this.popupLayout = popupLayout;
        this.onDismissRequest = noArgAction;
        this.properties = windowFlagsKey;
        this.testTag = str;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final Object invoke() {
        // Each run pushes the same four values captured at construction; to apply new values,
        // build a new updater.
        this.popupLayout.updateParameters(this.onDismissRequest, this.properties, this.testTag, this.layoutDirection);
        return Unit.INSTANCE;
    }
}
