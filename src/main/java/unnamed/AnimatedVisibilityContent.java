/*
 * Stores every argument of one CoroutineLauncher.animatedVisibility call so the same call can be
 * made again as a two-argument function of a Composer and an int. Each invoke re-issues that call
 * with the stored receiver, visibility, modifier, enter and exit values, label and content, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AnimatedVisibilityContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final LayoutWeightModifier receiver;
    final kotlin.jvm.functions.Function3 content;
    final gg4 enter;
    final ml4 exit;
    final int changed;
    final String label;
    final Combinable modifier;
    final int defaultFlags;
    final boolean visible;

    public AnimatedVisibilityContent(LayoutWeightModifier contentRecipient, boolean z, Combinable modifier, gg4 enter, ml4 exit, String label, kotlin.jvm.functions.Function3 function3, int changed, int defaultFlags) {
        super(2);
        this.receiver = contentRecipient;
        this.visible = z;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.label = label;
        this.content = function3;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Number) obj2).intValue();
        // The stored changed flags go through RecomposeScopeImplKt.updateChangedFlags with bit 0
        // forced on, while defaultFlags is passed through unchanged.
        CoroutineLauncher.animatedVisibility(this.receiver, this.visible, this.modifier, this.enter, this.exit, this.label, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
