/*
 * A one-argument function that applies its stored FocusRequester to a Builder argument and returns
 * Unit; both kind branches do the same, so kind does not change the result.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class LambdaInvoker implements OneArgFunction {
    public final byte kind;
    public final FocusRequester focusRequester;

    public LambdaInvoker(FocusRequester focusRequester, byte b) {
        this.kind = b;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        FocusRequester focusRequester = this.focusRequester;
        switch (b) {
            case 0:
                Builder builder = (Builder) obj;
                // Throws NullPointerException for a null argument before the focus requester is
                // set.
                builder.getClass();
                builder.setFocusRequester(focusRequester);
                return unit;
            default:
                Builder builder2 = (Builder) obj;
                builder2.getClass();
                builder2.setFocusRequester(focusRequester);
                return unit;
        }
    }
}
