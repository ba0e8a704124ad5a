// Lazy padding size for ChannelButton's focused state; written from its caller (ChannelButton).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PaddingSupplier implements Function0 {
    public final byte type;

    public PaddingSupplier(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // 0 is the end padding the button takes while focused: 16 dp in pixels.
        return (int) Dimensions.dpToPx(16.0f);
    }
}
