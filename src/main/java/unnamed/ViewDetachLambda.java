/*
 * Removes the two listener registrations that tie a compose view to window attachment and to a
 * pooling container. It returns Unit so it can serve as a no-argument cleanup action.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainer;
import androidx.customview.poolingcontainer.PoolingContainerListener;
import kotlin.Unit;
public final class ViewDetachLambda extends LambdaBase implements NoArgAction {
    final AbstractComposeView view;
    final ViewDetachListener listener;
    final PoolingContainerListener poolingContainerListener;

    public ViewDetachLambda(AbstractComposeView view, ViewDetachListener listener,
                            PoolingContainerListener poolingContainerListener) {
        super(0);
        this.view = view;
        this.listener = listener;
        this.poolingContainerListener = poolingContainerListener;
    }

    @Override
    public final Object invoke() {
        // The attach-state listener is removed first.
        this.view.removeOnAttachStateChangeListener(this.listener);
        AbstractComposeView composeView = this.view;
        PoolingContainerListener containerListener = this.poolingContainerListener;
        composeView.getClass();
        // A null pooling listener throws NullPointerException here, after the attach-state
        // listener has already been removed.
        containerListener.getClass();
        PoolingContainer.removePoolingContainerListener(composeView, containerListener);
        return Unit.INSTANCE;
    }
}
