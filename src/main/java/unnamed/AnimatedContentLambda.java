/*
 * Captures every argument of one ComposeUtils2.animatedContent call so the call can be replayed
 * later. invoke receives the Composer2 and an int, ignores the int, calls animatedContent again
 * with the stored values and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AnimatedContentLambda extends LambdaBase implements SuspendFunction2 {
    final Object targetState;

    final Combinable modifier;

    final OneArgFunction transitionSpec;

    final ContentAlignment contentAlignment;

    final String label;

    final OneArgFunction contentKey;

    final ContentLambda content;

    /**
     * Flags that are passed on each replay after bit 0 is set; defaultValue is passed through
     * unchanged.
     */
    final int changed;

    final int defaultValue;

    public AnimatedContentLambda(Object targetState, Combinable modifier, OneArgFunction transitionSpec, ContentAlignment contentAlignment, String label, OneArgFunction contentKey, ContentLambda content, int changed, int defaultValue) {
        super(2);
        this.targetState = targetState;
        this.modifier = modifier;
        this.transitionSpec = transitionSpec;
        this.contentAlignment = contentAlignment;
        this.label = label;
        this.contentKey = contentKey;
        this.content = content;
        this.changed = changed;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer2 composer = (Composer2)o;
        ((Number)o1).intValue();
        // OR-ing 1 sets the lowest flag bit before updateChangedFlags adjusts the value, and the
        // stored changed field is never modified, so each replay starts from the same bits.
        ComposeUtils2.animatedContent(this.targetState, this.modifier, transitionSpec, this.contentAlignment, label, contentKey, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultValue);
        return Unit.INSTANCE;
    }
}
