/*
 * Captures the arguments of one composable call so the call can be re-run. When invoked with a
 * Composer, it passes every stored field in constructor order to ResultFactory.create. The integer
 * argument is only null-checked. The flag words passed on come from the two stored ints, minWidth
 * and minHeight, after updateChangedFlags. So each re-run uses the values captured at
 * construction, not the value passed in.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.State;

public final class ComposeBinding implements SuspendFunction2 {
    public final Modifier scope;
    public final ReadOnlyList owner;
    public final String name;
    public final boolean enabled;
    public final boolean visible;
    public final FocusRequester style;
    public final NoArgAction layout;
    public final State state;
    public final OneArgFunction onEvent;
    public final OneArgFunction onChange;
    public final State extra;
    public final int minWidth;
    public final int minHeight;

    /**
     * The parameter order matches the field order and the argument order of the create call, so
     * all three must change together.
     */
    public ComposeBinding(Modifier combinable, ReadOnlyList readOnlyList, String str, boolean z, boolean z2, FocusRequester focusRequester, NoArgAction noArgAction, State valueProvider5, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, State valueProvider52, int i, int i2) {
        this.scope = combinable;
        this.owner = readOnlyList;
        this.name = str;
        this.enabled = z;
        this.visible = z2;
        this.style = focusRequester;
        this.layout = noArgAction;
        this.state = valueProvider5;
        this.onEvent = oneArgFunction;
        this.onChange = oneArgFunction2;
        this.extra = valueProvider52;
        this.minWidth = i;
        this.minHeight = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets bit 1 set before updating; the second word passes through
        // unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.minWidth | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.minHeight);
        ResultFactory.create(this.scope, this.owner, this.name, this.enabled, this.visible, this.style, this.layout, this.state, this.onEvent, this.onChange, this.extra, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
