/*
 * Captures every argument of a text field call and replays them into TextFieldContent.render when
 * invoked with a composer, acting as a composable lambda. The constructor stores the arguments
 * unchanged, except hasFocusModifier, which arrives as an int and is kept as a boolean. invoke
 * converts that boolean back to 1 or 0. The flags it sends to render are rebuilt from
 * updateChangedFlags(1), not taken from the incoming int.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallLambda implements SuspendFunction2 {

    /**
     * Derived from the constructor's int, so the exact incoming value is lost and only zero versus
     * nonzero survives.
     */
    public final boolean hasFocusModifier;

    public final ColorScheme colors;

    public final String text;
    public final OneArgFunction onValueChange;
    public final Combinable textState;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final SuspendFunction2 placeholder;
    public final SuspendFunction2 label;
    public final SuspendFunction2 leadingIcon;
    public final SuspendFunction2 trailingIcon;

    public final boolean singleLine;
    public final AlignmentHolder visualTransformation;
    public final ShapeData keyboardOptions;
    public final SlotSet keyboardActions;
    public final boolean isError;
    public final int maxLines;
    public final ContentScale shape;
    public final TextRange contentPadding;

    public ComposableCallLambda(String text, OneArgFunction onValueChange, Combinable textState,
                                boolean enabled, boolean readOnly, TextStyle textStyle,
                                SuspendFunction2 placeholder, SuspendFunction2 label,
                                SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon,
                                boolean singleLine, AlignmentHolder visualTransformation, ShapeData keyboardOptions,
                                SlotSet keyboardActions, boolean isError, int maxLines,
                                int hasFocusModifier, ColorScheme colors, ContentScale shape,
                                TextRange contentPadding, int i) {

        this.text = text;
        this.onValueChange = onValueChange;
        this.textState = textState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.placeholder = placeholder;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.isError = isError;
        this.maxLines = maxLines;
        // Any nonzero value counts as true. invoke then passes it back as 0x1, so an incoming 2
        // reaches render as 1.
        this.hasFocusModifier = hasFocusModifier != 0;
        this.colors = colors;
        this.shape = shape;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) v1;
        ((Integer)v2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        // The argument order must match render's parameter list exactly. Swapping same-typed
        // slots, such as the booleans enabled, readOnly, singleLine and isError, or the four
        // SuspendFunction2 slots, would still compile but would render wrongly.
        TextFieldContent.render(text, onValueChange, textState, enabled,
                readOnly, textStyle,
                placeholder, label, leadingIcon, trailingIcon,
                singleLine, visualTransformation, keyboardOptions, keyboardActions,
                isError, maxLines, (hasFocusModifier? 0x1 : 0x0), colors, shape,
                contentPadding,
                composer, i);
        return Unit.INSTANCE;
    }
}
