/*
 * No-arg action that runs the holder's reset block on the holder's current view and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

public final class ViewResetAction extends LambdaBase implements NoArgAction {
    final ViewFactoryHolder outer;

    public ViewResetAction(ViewFactoryHolder viewResetHost) {
        super(0);
        this.outer = viewResetHost;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        ViewFactoryHolder viewResetHost = this.outer;
        // The view is read at call time, so the block sees whichever view the holder has then.
        View view = viewResetHost.getView();
        viewResetHost.getResetBlock().invoke(view);
        return Unit.INSTANCE;
    }
}
