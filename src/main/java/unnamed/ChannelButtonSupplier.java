/*
 * Supplies one size value for a ChannelButton, chosen by the type byte fixed at construction; each
 * invoke computes the value again rather than caching it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import ru.renritec.app.ui.view.ChannelButton;

public final class ChannelButtonSupplier implements Function0 {

    public final byte type;
    public final ChannelButton button;

    public ChannelButtonSupplier(ChannelButton channelButton, byte type) {
        this.type = type;
        this.button = channelButton;
    }

    @Override
    public final Object invoke() {
        // 0 gives 44 dp in pixels, 1 gives the logo target size, and any other value gives
        // the logo radius.
        switch(this.type) {
            case 0: {
                float density = this.button.logoView.getResources().getDisplayMetrics().density;
                // The cast truncates toward zero, so a density of 2.625 gives 115.5, which becomes
                // 115 pixels.
                return (int)(44.0f * density);
            }
            case 1: {
                return ChannelButton.computeLogoTargetSize(this.button);
            }
            default: {
                return ChannelButton.computeLogoRadius(this.button);
            }
        }
    }
}
