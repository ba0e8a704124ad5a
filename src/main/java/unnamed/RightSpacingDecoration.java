/*
 * An item decoration that sets the right offset of every adapter-backed child to the configured
 * spacing and leaves the other sides of the rect unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RightSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public RightSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(
            Rect refRect, View view, RecyclerView recyclerView, RecyclerView.State listState) {
        // Each getClass call throws if its argument is null, so a null rect, view or state fails
        // here before any use.
        refRect.getClass();
        view.getClass();
        listState.getClass();
        // A view with no adapter position gets no offset at all.
        if (recyclerView.getChildAdapterPosition(view) == -1) {
            return;
        }
        refRect.right = spacing;
    }
}
