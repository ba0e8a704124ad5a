package unnamed;

import android.view.View;

/* Runs the holder's update block on its view. */
public final class ViewUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final jzf this$0;

    public ViewUpdateAction(jzf viewUpdater) {
        super(0);
        this.this$0 = viewUpdater;
    }

    @Override
    public final Object invoke() {
        // The view and the block are both read at call time, not when the action is built.
        jzf viewUpdater = this.this$0;
        View view = viewUpdater.A;
        viewUpdater.getUpdateBlock().invoke(view);
        return kotlin.Unit.INSTANCE;
    }
}
