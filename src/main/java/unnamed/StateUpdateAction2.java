/*
 * Text field callback with two modes, chosen by constructor argument order. Kind 0 (text first)
 * stores each new TextFieldValue in the state and reports the new text only when it differs from
 * the captured text. Kind 1 (callback first) ignores its Integer argument, reports the captured
 * text and then writes that text into the state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class StateUpdateAction2 implements OneArgFunction {

    public final byte kind;

    public final String text;

    public final OneArgFunction callback;

    public final MutableState state;

    public StateUpdateAction2(String str, OneArgFunction oneArgFunction, MutableState focusState) {
        this.kind = 0;
        this.text = str;
        this.callback = oneArgFunction;
        this.state = focusState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TextFieldValue newState = (TextFieldValue) obj;
                this.state.setValue(newState);
                String newText = newState.getText();
                // With captured text "ab", a change to "abc" calls back with "abc", but a
                // selection-only change that keeps "ab" does not.
                if (!Intrinsics.areEqual(this.text, newText)) {
                    this.callback.invoke(newText);
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj).getClass();
                this.callback.invoke(this.text);
                this.state.setValue(this.text);
                return Unit.INSTANCE;
        }
    }

    public StateUpdateAction2(OneArgFunction oneArgFunction, String str, MutableState focusState) {
        this.kind = 1;
        this.callback = oneArgFunction;
        this.text = str;
        this.state = focusState;
    }
}
