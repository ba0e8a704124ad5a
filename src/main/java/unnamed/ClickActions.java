// Click listener of ChannelDescriptionView's read-all button; written from its caller (ChannelDescriptionView).
package unnamed;

import android.view.View;

import ru.renritec.app.databinding.CellChannelDescriptionBinding;
import ru.renritec.app.ui.view.ChannelDescriptionView;

public final class ClickActions implements View.OnClickListener {
    public final ChannelDescriptionView target;
    public final byte type;

    public ClickActions(ChannelDescriptionView target, byte type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the whole channel description and hides the button.
        CellChannelDescriptionBinding binding = ChannelDescriptionView.bindingOf(this.target);
        binding.ccdDescription.setMaxLines(Integer.MAX_VALUE);
        binding.ccdReadAllBtn.setVisibility(View.GONE);
    }
}
