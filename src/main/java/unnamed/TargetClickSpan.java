/*
 * A clickable text span that passes each click to its target's listener, handing over the target
 * itself; nothing happens when the target has no listener.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class TargetClickSpan extends ClickableSpan {
    public final ClickTarget target;

    @Override
    public final void onClick(final View view) {
        final ClickTarget target = this.target;
        final ClickListener listener = target.getListener();
        if (listener != null) {
            listener.onClick(target);
        }
    }

    public TargetClickSpan(final ClickTarget target) {
        this.target = target;
    }
}
