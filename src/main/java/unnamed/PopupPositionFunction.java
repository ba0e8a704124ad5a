/*
 * On each popup event, installs the stored position provider on the layout and then recomputes the
 * position, returning a PopupResult of 0. The provider is set first so that the update uses it.
 */
package unnamed;

public final class PopupPositionFunction extends LambdaBase implements OneArgFunction {
    final PopupLayout popupLayout;
    final SizeCalculator popupPositionProvider;

    public PopupPositionFunction(PopupLayout popupLayout, SizeCalculator popupPositionProvider) {
        super(1);
        this.popupLayout = popupLayout;
        this.popupPositionProvider = popupPositionProvider;
    }

    @Override
    public final Object invoke(Object o) {
        PopupEvent event = (PopupEvent)o;
        popupLayout.setPositionProvider(popupPositionProvider);
        popupLayout.updatePosition();
        return new PopupResult((byte)0);
    }
}
