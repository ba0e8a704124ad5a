/*
 * One-argument callback tied to a semantics receiver. Kind 0 handles a node: it marks the node
 * consumed, runs its callback with the receiver, calls jr2.T on it and returns false. Kind 1 and
 * the default branch handle control events in the same way. A toggle action with a non-null value
 * sets the receiver's state to On or Off and returns true; otherwise nothing changes and false is
 * returned.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/** One-argument lambda whose body is picked by {@link #kind}. */
public final class ToggleAction implements kotlin.jvm.functions.Function1 {
    public final SemanticsPropertyReceiver state;
    public final byte kind;

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        boolean z = false;
        TriState2 triState2 = TriState2.Off;
        TriState2 triState22 = TriState2.On;
        SemanticsPropertyReceiver state = this.state;
        Boolean bool = null;
        switch (kind) {
            case 0:
                iwe node = (iwe) obj;
                node.getClass();
                ToggleNode toggleNode = (ToggleNode) node;
                toggleNode.consumed = true;
                toggleNode.callback.invoke(state);
                jr2.T(toggleNode);
                return Boolean.FALSE;
            case 1:
                PlatformControlEvent event = (PlatformControlEvent) ((ControlEvent) obj);
                // Non-toggle events leave bool null and so end with a false result.
                if (event.action.isToggle()) {
                    bool = event.action.getToggleValue();
                }
                if (bool != null) {
                    ContentUtils.setState(state, bool.booleanValue() ? triState22 : triState2);
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                PlatformControlEvent event2 = (PlatformControlEvent) ((ControlEvent) obj);
                if (event2.action.isToggle()) {
                    bool = event2.action.getToggleValue();
                }
                if (bool != null) {
                    ContentUtils.setState(state, bool.booleanValue() ? triState22 : triState2);
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }

    /**
     * kind 0 expects a node argument, and any other kind expects a ControlEvent.
     */
    public ToggleAction(SemanticsPropertyReceiver state, byte kind) {
        this.kind = kind;
        this.state = state;
    }
}
