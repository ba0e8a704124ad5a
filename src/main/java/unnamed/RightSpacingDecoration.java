package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RightSpacingDecoration extends DecorationBase {
    public final int spacing;

    public RightSpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void applyOffsets(
            Rect refRect, View view, RecyclerView recyclerView, ListState listState) {
        refRect.getClass();
        view.getClass();
        listState.getClass();
        if (RecyclerView.M(view) == -1) {
            return;
        }
        refRect.right = spacing;
    }
}
