package unnamed;

import android.view.View;

/**
 * Footer holder of LoaderAdapter over item_loader_spacer_bottom: the spacer shown below a
 * non-empty feed while more items load. It binds nothing. Written from its caller (no file held it).
 */
public final class SpacerViewHolder extends ItemHolder {
    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
