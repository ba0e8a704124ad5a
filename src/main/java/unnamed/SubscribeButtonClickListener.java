/*
 * Click callback bound to one SubscribeButton; kind 0 forwards to its subscribe listener and any
 * other kind to its bell listener.
 */
package unnamed;

import kotlin.Unit;

import ru.renritec.rutubecore.ui.view.SubscribeButton;

public final class SubscribeButtonClickListener implements NoArgAction {
    public final byte kind;
    public final SubscribeButton button;

    public SubscribeButtonClickListener(SubscribeButton button, byte kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;

        Unit unit = Unit.INSTANCE;
        SubscribeButton button = this.button;

        switch (kind) {
            case 0: {
                // The listener is read at click time, so a listener set after this callback was
                // created still receives the click.
                NoArgAction onSubscribeClickListener = button.onSubscribeClickListener;

                // A null listener makes the click a no-op; Unit is returned either way.
                if (onSubscribeClickListener != null) {
                    onSubscribeClickListener.invoke();
                }
                return unit;
            }
            default: {
                NoArgAction onBellClickListener = button.onBellClickListener;

                if (onBellClickListener != null) {
                    onBellClickListener.invoke();
                }
                return unit;
            }
        }
    }
}
