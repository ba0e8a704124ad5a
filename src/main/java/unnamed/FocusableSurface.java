/*
 * Modifier node for a surface that creates a press observer and a focus observer, each given this
 * node, and adds both to the builder when configured.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
public final class FocusableSurface extends androidx.compose.ui.Modifier.Node implements ComposeModifierOwner, FocusPropertiesNode, FocusNode {
    public final FocusChangeObserver focusObserver;
    public final PressChangeObserver pressObserver;
    /**
     * The only non-final field, so the surface state can be replaced after construction; the
     * observers receive this node, not the state.
     */
    public FocusRequester state;

    @Override
    public final void configure(Builder builder) {
        // The press observer is added before the focus observer.
        builder.addPressObserver(this.pressObserver);
        builder.addFocusObserver(this.focusObserver);
    }

    public FocusableSurface(FocusRequester surfaceState) {
        this.state = surfaceState;
        this.focusObserver = new FocusChangeObserver(this);
        this.pressObserver = new PressChangeObserver(this);
    }
}
