/*
 * Function0 that, when invoked, removes the captured ViewLifecycleAttachListener from the captured
 * AbstractComposeView's attach-state listeners and returns Unit.
 */
package unnamed;

import kotlin.Unit;
public final class ViewDetachAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.compose.ui.platform.AbstractComposeView $view;
    final ViewLifecycleAttachListener $listener;

    public ViewDetachAction(androidx.compose.ui.platform.AbstractComposeView hostView, ViewLifecycleAttachListener viewLifecycleAttachListener) {
        super(0);
        $view = hostView;
        $listener = viewLifecycleAttachListener;
    }

    @Override
    public final Object invoke() {
        $view.removeOnAttachStateChangeListener($listener);
        return Unit.INSTANCE;
    }
}
