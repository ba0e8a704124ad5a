/*
 * Packs three different composable calls into one two-argument callable, chosen by the kind byte
 * that each constructor sets. The shared fields primary, secondary and tertiary hold different
 * types per kind. invoke casts them back to the types its branch needs and calls the target with
 * the Composer given as the first argument. The second invoke argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchFunction22 implements SuspendFunction2 {
    /**
     * 0, 1 or 2 depending on the constructor; invoke routes any value other than 0 and 1 to the
     * third branch.
     */
    public final byte kind;

    public final Object secondary;
    public final boolean flag;
    public final boolean enabled;
    public final Object primary;
    public final Object tertiary;
    /**
     * The caller's changed bitmask, passed on with its lowest bit set through
     * RecomposeScopeImplKt.updateChangedFlags on every call.
     */
    public final int changed;

    public DispatchFunction22(boolean z, OneArgFunction function2, Modifier modifier, boolean z2,
                              FormatSpec format, int i) {
        // Kind 0 target is ComposeUtils2.renderBlock, with the function in secondary, the modifier
        // in primary and the format in tertiary.
        this.kind = 0;
        this.flag = z;
        this.secondary = function2;
        this.primary = modifier;
        this.enabled = z2;
        this.tertiary = format;
        this.changed = i;
    }

    public DispatchFunction22(Modifier modifier, boolean z, EventParam option, String str, boolean z2,
                              int i) {
        // Kind 1 target is MiscHelpers.MathTask; here the modifier goes to primary and the option
        // to secondary.
        this.kind = 1;
        this.primary = modifier;
        this.flag = z;
        this.secondary = option;
        this.tertiary = str;
        this.enabled = z2;
        this.changed = i;
    }

    public DispatchFunction22(ThemeParams p, boolean z, boolean z2, FocusRequester focusRequester,
                              FocusRequester focusRequester2, int i) {
        // Kind 2 target is TvFocusEffects.TvSkipFocusEffectBlock, with the two focus requesters in
        // primary and tertiary.
        this.kind = 2;
        this.secondary = p;
        this.flag = z;
        this.enabled = z2;
        this.primary = focusRequester;
        this.tertiary = focusRequester2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        // Returned on every path, whatever the kind.
        RenderScheduler iVar = RenderScheduler.RenderScheduler;
        int i = this.changed;
        Object obj3 = this.tertiary;
        Object obj4 = this.primary;
        Object obj5 = this.secondary;
        switch (b) {
            case 0:
                OneArgFunction function2 = (OneArgFunction) obj5;
                Modifier modifier = (Modifier) obj4;
                FormatSpec format = (FormatSpec) obj3;
                ComposeUtils2.renderBlock(this.flag, function2, modifier, this.enabled, format,
                        (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                Modifier modifier2 = (Modifier) obj4;
                EventParam option = (EventParam) obj5;
                String str = (String) obj3;
                MiscHelpers.MathTask(modifier2, this.flag, option, str, this.enabled,
                        (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            default:
                ThemeParams p = (ThemeParams) obj5;
                FocusRequester focusRequester = (FocusRequester) obj4;
                FocusRequester focusRequester2 = (FocusRequester) obj3;
                TvFocusEffects.TvSkipFocusEffectBlock(p, this.flag, this.enabled, focusRequester, focusRequester2,
                        (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return iVar;
    }
}
