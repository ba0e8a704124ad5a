/*
 * Zero-argument lambda that, on each invoke, reads the holder's current view and update block,
 * calls the block with that view and returns Unit.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

/* Runs the holder's update block on its view. */
public final class ViewUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ViewFactoryHolder this$0;

    public ViewUpdateAction(ViewFactoryHolder viewUpdater) {
        super(0);
        this.this$0 = viewUpdater;
    }

    @Override
    public final Object invoke() {
        ViewFactoryHolder viewUpdater = this.this$0;
        View view = viewUpdater.getView();
        viewUpdater.getUpdateBlock().invoke(view);
        return kotlin.Unit.INSTANCE;
    }
}
