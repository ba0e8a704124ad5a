/*
 * A no-argument action that runs the holder's release block on the holder's view, then calls
 * onReleased and returns Unit.
 */
package unnamed;

import android.view.View;

public final class ReleaseBlockRunnable extends LambdaBase implements NoArgAction {

    final InteropViewHolder holder;

    public ReleaseBlockRunnable(InteropViewHolder interopViewHolder) {
        super(0);
        this.holder = interopViewHolder;
    }

    @Override
    public final Object invoke() {
        // The release block runs before onReleased.
        View view = this.holder.view;
        this.holder.getReleaseBlock().invoke(view);
        this.holder.onReleased();
        return kotlin.Unit.INSTANCE;
    }
}
