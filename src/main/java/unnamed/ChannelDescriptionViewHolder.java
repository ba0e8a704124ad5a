/*
 * List holder whose item view must be a ChannelDescriptionView; the constructor's cast throws
 * ClassCastException for any other view.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.ChannelDescriptionView;

public final class ChannelDescriptionViewHolder extends ViewHolder2 {
    public ChannelDescriptionViewHolder(View itemView) {
        super(itemView);

        ChannelDescriptionView descriptionView = (ChannelDescriptionView) itemView;
    }

}
