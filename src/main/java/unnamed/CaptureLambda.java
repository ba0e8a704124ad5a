/*
 * Re-invokes one of four composables when called with a Composer and an Integer, using the
 * arguments captured at construction. The kind byte picks the branch. The seven Object fields are
 * untyped slots that each branch casts to the types its composable expects, so the constructor
 * used must match the kind. Every branch ignores the Integer's value, passes the captured flags
 * with the lowest bit set through updateChangedFlags, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Two-argument recompose lambda that re-invokes one of several composables with its captured arguments. */
public final class CaptureLambda implements Function2 {
    /**
     * What each Object slot holds depends on kind; holder, for example, is the card model for kind
     * 0, the FocusRequester for kind 1 and the button colors for kind 2 and the icon branch.
     */
    public final Object holder;
    /**
     * Selects the branch: 0 for the gallery card, 1 for the focusable input, 2 for the text
     * button, and any other value, negative bytes included, for the icon button.
     */
    public final byte kind;
    public final Object listener;
    public final Object owner;
    /**
     * Passed as the Modifier in all four branches. It is the first argument for kinds 1, 2 and
     * other, and the one just before the composer for kind 0.
     */
    public final Modifier receiver;
    /**
     * Captured change flags. Every branch ORs in 1 before calling updateChangedFlags, so flags 6
     * become 7 and flags 7 stay 7.
     */
    public final int flags;
    public final Object callback;
    public final Object source;
    public final Object target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = this.flags;
        Object listener = this.listener;
        Object callback = this.callback;
        Object holder = this.holder;
        Object target = this.target;
        Object source = this.source;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                KubGalleryCardComponent cardComponent = (KubGalleryCardComponent) owner;
                AppTheme appTheme = (AppTheme) source;
                CardStyle cardStyle = (CardStyle) target;
                KubGalleryCardComponentModel kubGalleryCardComponentModel = (KubGalleryCardComponentModel) holder;
                CardSize cardSize = (CardSize) callback;
                Function1 onClick = (Function1) listener;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                cardComponent.Content(appTheme, cardStyle, kubGalleryCardComponentModel, cardSize, onClick, this.receiver, composer, changed);
                return unit;
            case 1:
                State focusState = (State) owner;
                State valueProvider5 = (State) source;
                State valueProvider52 = (State) target;
                FocusRequester focusRequester = (FocusRequester) holder;
                Function1 onChange = (Function1) listener;
                Function0 onAction = (Function0) callback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                ComposeUtils.FocusableInput(this.receiver, focusState, valueProvider5, valueProvider52, focusRequester, onChange, onAction, composer2, changed2);
                return unit;
            case 2:
                Function0 action = (Function0) owner;
                TextContent2 textContent = (TextContent2) source;
                Function0 action2 = (Function0) target;
                TvButtonColors colors = (TvButtonColors) holder;
                TvButtonStyle style = (TvButtonStyle) callback;
                suc scale = (suc) listener;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                AppUtils4.TvTextButton(this.receiver, action, textContent, action2, colors, style, scale, composer3, changed3);
                return unit;
            default:
                TvButtonIcon icon = (TvButtonIcon) owner;
                Function0 action3 = (Function0) source;
                Function0 action4 = (Function0) target;
                TvButtonColors colors2 = (TvButtonColors) holder;
                TvButtonStyle style2 = (TvButtonStyle) callback;
                suc scale2 = (suc) listener;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // The icon branch reads colors, style and scale from the same slots as the text
                // button. Only what owner and source hold differs between the two.
                UiHelpers3.TvIconButton(this.receiver, icon, action3, action4, colors2, style2, scale2, composer4, changed4);
                return unit;
        }
    }

    /**
     * Constructor for the two button branches, with kind taken as given. Owner gets a Function0
     * for the text button or a TvButtonIcon for the icon button, and source gets a TextContent2 or
     * a Function0. Kind must be 2 for the text button and a value other than 0, 1 or 2 for the
     * icon button.
     */
    public CaptureLambda(Modifier combinable, Object obj, Object obj2, Function0 action, TvButtonColors colors, TvButtonStyle style, suc scale, int i, byte b) {
        this.kind = b;
        this.receiver = combinable;
        this.owner = obj;
        this.source = obj2;
        this.target = action;
        this.holder = colors;
        this.callback = style;
        this.listener = scale;
        this.flags = i;
    }

    /**
     * Fixes kind 0 and stores the card arguments in the slots the gallery branch casts them back
     * from.
     */
    public CaptureLambda(KubGalleryCardComponent cardComponent, AppTheme appTheme, CardStyle cardStyle, KubGalleryCardComponentModel kubGalleryCardComponentModel, CardSize cardSize, Function1 onClick, Modifier combinable, int i) {
        this.kind = (byte) 0;
        this.owner = cardComponent;
        this.source = appTheme;
        this.target = cardStyle;
        this.holder = kubGalleryCardComponentModel;
        this.callback = cardSize;
        this.listener = onClick;
        this.receiver = combinable;
        this.flags = i;
    }

    /**
     * Fixes kind 1. The three State values fill owner, source and target in the order
     * FocusableInput takes them; onChange goes to listener and onAction to callback.
     */
    public CaptureLambda(Modifier combinable, State focusState, State valueProvider5, State valueProvider52, FocusRequester focusRequester, Function1 onChange, Function0 onAction, int i) {
        this.kind = (byte) 1;
        this.receiver = combinable;
        this.owner = focusState;
        this.source = valueProvider5;
        this.target = valueProvider52;
        this.holder = focusRequester;
        this.listener = onChange;
        this.callback = onAction;
        this.flags = i;
    }
}
