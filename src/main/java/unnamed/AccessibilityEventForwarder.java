/*
 * Forwards each accessibility event it receives to the owner view's parent. It asks the parent to
 * send the event on behalf of that view and returns the parent's boolean answer.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventForwarder extends LambdaBase implements OneArgFunction {
    final AccessibilityBridge owner;

    public AccessibilityEventForwarder(final AccessibilityBridge owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        AccessibilityEvent accessibilityEvent = (AccessibilityEvent) o;
        return this.owner.view.getParent().requestSendAccessibilityEvent(this.owner.view, accessibilityEvent);
    }
}
