/*
 * Pointer-hover node that shows its hover icon on the Android view behind the current composition.
 */
package unnamed;

public final class PointerIconModifier extends PointerHoverIconNode {
    @Override
    public final void displayIcon(HoverIcon icon) {
        // The service comes from the composition local at call time. If none is provided, nothing
        // is shown.
        PointerIconService service = (PointerIconService) AnimationSpecs2.currentValueOf(this, CompositionLocals.localPointerIconService);
        if (service != null) {
            ViewPointerIconService viewService = (ViewPointerIconService) service;
            // A null icon is replaced by DnsProbe.defaultIcon, so clearing the icon shows that
            // default instead of leaving the old one.
            if (icon == null) {
                HoverIcon.Companion.getClass();
                icon = DnsProbe.defaultIcon;
            }
            PointerIconApi.INSTANCE.setPointerIcon(viewService.view, icon);
        }
    }

    /**
     * Returns the same fixed string for every instance.
     */
    @Override
    public final Object getTraverseKey() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    public PointerIconModifier(AndroidPointerIcon androidPointerIcon, HoverIconOptions options) {
        super(androidPointerIcon, options);
    }
}
