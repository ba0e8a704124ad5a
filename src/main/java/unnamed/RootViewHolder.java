/*
 * Gives access to the root Android View of a holder.
 */
package unnamed;

import android.view.View;

public interface RootViewHolder {
    View getRoot();
}
