package unnamed;

import kotlin.Unit;
import android.view.View;

/**
 * Runs the host's reset block on the host's view. The view is read when invoke runs, not when the
 * action is built.
 */
public final class ViewResetAction extends LambdaBase implements NoArgAction {
    final ViewResetHost outer;

    public ViewResetAction(ViewResetHost viewResetHost) {
        super(0);
        this.outer = viewResetHost;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        ViewResetHost viewResetHost = this.outer;
        View view = viewResetHost.view;
        viewResetHost.getResetBlock().invoke(view);
        return Unit.INSTANCE;
    }
}
