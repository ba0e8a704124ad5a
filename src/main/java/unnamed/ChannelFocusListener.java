package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.ChannelButton;

/**
 * The channel button's focus listener (ChannelButton's constructor): kind 0 shows or hides the
 * button's title, badge and end padding as its focus changes (ChannelButton.applyFocusState).
 */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object target;

    public ChannelFocusListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ChannelButton.applyFocusState((ChannelButton) this.target, hasFocus);
                return;
            default:
                throw new IllegalStateException("ChannelFocusListener: no kind " + this.kind);
        }
    }
}
