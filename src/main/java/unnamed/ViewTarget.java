/*
 * View holder that keeps its view; onBind only rejects a null view.
 */
package unnamed;

import android.view.View;

public final class ViewTarget extends ViewHolder2 {
    public final View view;

    public ViewTarget(View view) {
        super(view);
        this.view = view;
    }

    public final void onBind(View holder) {
        holder.getClass();
    }
}
