/*
 * Holds a list item whose view must be a PlaylistView; the constructor's cast throws
 * ClassCastException for any other view and keeps the typed reference.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.PlaylistView;

public final class PlaylistViewHolder extends ViewHolder2 {

    public final PlaylistView playlistView;

    public PlaylistViewHolder(View itemView) {
        super(itemView);
        playlistView = (PlaylistView) itemView;
    }
}
