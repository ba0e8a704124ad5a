/*
 * Packs one of five composable calls into a two-argument function that takes a Composer and a
 * change mask, choosing the call by the variant byte. Each branch casts the stored content and key
 * to the types its target needs, so they must match the variant or the casts throw. Each branch
 * also passes the saved change flags through updateChangedFlags before calling its target.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaWrapper2 implements TwoArgFunction {
    /**
     * Values 0 to 3 pick their own cases; any other value, such as the 4 set by the TextStyle
     * constructor, runs the default branch.
     */
    public final byte variant;
    public final Object $content;
    public final Object $key;
    public final int $changed;

    /**
     * This constructor fixes variant 4, which takes the default branch. key must be a
     * TextStyle and content a ComposableLambdaImpl.
     */
    public ComposeLambdaWrapper2(final TextStyle $key, final ComposableLambdaImpl $content, final int $changed) {
        this.variant = 4;
        this.$key = $key;
        this.$content = $content;
        this.$changed = $changed;
    }

    /**
     * General constructor: content and key must already be of the types that the chosen variant
     * casts them to.
     */
    public ComposeLambdaWrapper2(final Object $content, final Object $key, final int $changed, final byte variant) {
        this.variant = variant;
        this.$content = $content;
        this.$key = $key;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                // The key is passed as the TextStyle and the content as the lambda; as in cases 1
                // to 3, 0x1 is ORed in before updateChangedFlags.
                TextComponents.provideTextStyle((TextStyle)this.$key, (ComposableLambdaImpl)this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                // This call takes the change flags first, then the composer, the key as the action
                // and the content as the Combinable.
                CloseablesKt.show(RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1), composer2, (NoArgAction)this.$key, (Combinable)this.$content);
                return Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                // Here the content is an array of entries, while case 1 passes a single entry to
                // provide.
                EnumSerializers.provideAll((ProvidedEntry[])this.$content, (TwoArgFunction)this.$key, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                EnumSerializers.provide((ProvidedEntry)this.$content, (TwoArgFunction)this.$key, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                // Unlike the other branches, this one ORs 0x1 in after updateChangedFlags rather
                // than before, and passes the key itself as the lambda's argument.
                final androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer)o;
                ((Number)o2).intValue();
                ((ComposableLambdaImpl)this.$content).render(this.$key, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$changed) | 0x1);
                return Unit.INSTANCE;
            }
        }
    }
}
