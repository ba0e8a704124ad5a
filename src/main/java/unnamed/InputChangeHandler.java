/*
 * Change callback whose mode is set by which constructor is used. Mode 0 takes a text input value,
 * stores it in valueState and its text in lengthState. It calls the listener with the text only
 * when that text differs from what lengthState held before. Mode 1 takes a string and ignores it
 * if it has 15 or more characters. Otherwise it stores the string and calls the listener only
 * while the QueryState in lengthState is active.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import kotlin.Unit;
public final class InputChangeHandler implements OneArgFunction {
    public final byte mode;
    public final FocusState valueState;
    public final FocusState lengthState;
    public final OneArgFunction getOnChange;

    public InputChangeHandler(OneArgFunction oneArgFunction, FocusState valueState, FocusState lengthState) {
        this.mode = 0;
        this.getOnChange = oneArgFunction;
        this.valueState = valueState;
        this.lengthState = lengthState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                TextInputValue inputValue = (TextInputValue) obj;
                this.valueState.setValue(inputValue);
                // The comparison must run before lengthState is overwritten, or it would always
                // see equal text.
                boolean unchanged = Objects2.areEqual((String) this.lengthState.getValue(), inputValue.annotatedText.text);
                AnnotatedText annotatedText = inputValue.annotatedText;
                this.lengthState.setValue(annotatedText.text);
                // Notify only when the text itself changed.
                if (!unchanged) {
                    this.getOnChange.invoke(annotatedText.text);
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                // getClass serves as a null check, throwing on a null string.
                str.getClass();
                // A 14-character string is accepted; one of 15 is dropped without touching any
                // state.
                if (str.length() < 15) {
                    this.valueState.setValue(str);
                    if (((QueryState) this.lengthState.getValue()).isActive) {
                        this.getOnChange.invoke(str);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order differs from the other constructor; this one selects mode 1.
     */
    public InputChangeHandler(FocusState valueState, FocusState lengthState, OneArgFunction oneArgFunction) {
        this.mode = 1;
        this.valueState = valueState;
        this.lengthState = lengthState;
        this.getOnChange = oneArgFunction;
    }
}
