/*
 * Packs three different composable bodies into one two-argument function object, with the byte
 * kind choosing which body invoke runs. Each constructor fixes kind and stores its two captured
 * objects in first and second plus a long value; invoke casts them back to the types that
 * constructor accepted. Kinds 0 and 1 forward to other composables. Kind 2 emits a column layout
 * node itself, with a background modifier, and runs the captured content lambda inside it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeLambda2 implements SuspendFunction2 {

    /**
     * The meaning and runtime type of first and second depend on kind and are cast back in invoke;
     * a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * Passed to every body: as the duration or text parameter for kinds 0 and 1, and as the
     * background parameter for kind 2.
     */
    public final long duration;
    public final byte kind;

    /**
     * Builds kind 2: first holds the scale used for the background and second holds the content
     * lambda run inside the column.
     */
    public ComposeLambda2(long duration, ContentScale imageBitmap, ComposableLambdaImpl playerState) {
        this.kind = (byte) 2;
        this.duration = duration;
        this.first = imageBitmap;
        this.second = playerState;
    }

    public final Object invoke(Object composer, Object num) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        // Each case casts first, second and the composer to the types its own constructor stored;
        // kind 2 is handled by default, so any unknown kind also runs that body.
        switch (b) {
            case 0:
                DurationProvider durationProvider = (DurationProvider) obj2;
                Combinable combinable = (Combinable) obj;
                Composer composer2 = (Composer) composer;
                ((Integer) num).intValue();
                // The num argument is unboxed and discarded; the callee always receives the
                // changed flags derived from 1.
                DurationContent.show(durationProvider, combinable, duration, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                String str = (String) obj2;
                TextStyle spacingHolder = (TextStyle) obj;
                Composer composer3 = (Composer) composer;
                ((Integer) num).intValue();
                TextContent.show(str, duration, spacingHolder, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;

            default:

                ContentScale contentScale = (ContentScale) obj2;
                ComposableLambdaImpl playerState = (ComposableLambdaImpl) obj;
                ComposerImpl composerBase = (ComposerImpl) composer;
                int i = ((Integer) num).intValue();

                // Low bits of the changed flags: the body is skipped only when bits 0 and 1 equal
                // exactly 2, for example i = 2 skips, while i = 0, 1 or 3 runs, subject to the
                // composer's own decision.
                boolean z = (i & 3) != 2;

                int i2 = i & 1;
                if (composerBase.shouldExecute(i2, z)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("com.example.common.debugpanel.core.devKit.PanelRoundedContainer.<anonymous>.<anonymous> (PanelRoundedContainer.kt:64)");
                    }

                    // Applies the stored long value and the scale as a background on a fresh
                    // modifier chain before it is materialized against the composer.
                    Combinable companion = EnumEntriesFactory.background(Modifier.Companion, duration, contentScale);

                    LayoutPolicy measurePolicy = ColumnLayout.measurePolicy(Arrangements.spaceBetweenAlignment, Logger3.LEADING_BIAS, composerBase, 0);

                    // The composite key hash and current scope are captured before the node
                    // starts, so they describe this call site and can be written into the new
                    // node.
                    int key = ComposablesKt.getCurrentCompositeKeyHash(composerBase, 0);
                    RecomposeScope scope = composerBase.currentScope();
                    Combinable combinableS = CoroutineLauncher.materialize(composerBase, companion);
                    DefaultsHolder2.defaultInstance.getClass();
                    StaticLocalDefault stabilizedLocal = NodeSetters.CONSTRUCTOR;

                    // Emitting a node requires this start and end pairing: create a node when
                    // inserting for the first time, otherwise reuse the existing one, and then
                    // apply each setter.
                    composerBase.startReusableNode();
                    if (composerBase.inserting) {
                        composerBase.createNode(stabilizedLocal);
                    } else {
                        composerBase.useNode();
                    }
                    AnimationSpecs2.applySetter(composerBase, NodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    AnimationSpecs2.applySetter(composerBase, NodeSetters.SET_LOCALS, scope);

                    NodeSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
                    // The key hash is written on insertion, or when the remembered value differs
                    // from the current key, so unchanged nodes skip the update.
                    if (composerBase.inserting || !Objects2.areEqual(composerBase.rememberedValue(), key)) {
                        StringBuilders.updateKeyHash(key, composerBase, key, keyHashSetter);
                    }
                    AnimationSpecs2.applySetter(composerBase, NodeSetters.SET_MODIFIER, combinableS);

                    // The constant 6 is passed as the changed flags for the content lambda, which
                    // receives the column scope singleton as its receiver.
                    Integer num2 = 6;
                    playerState.invoke(ColumnScopeHolder.INSTANCE, composerBase, num2);
                    composerBase.endNode(true);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    // When skipping, the composer jumps past this group and leaves the previously
                    // emitted node untouched.
                    composerBase.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Builds kind 0, holding the duration provider and a modifier-like value; the trailing int is
     * not stored.
     */
    public ComposeLambda2(DurationProvider durationProvider, Combinable combinable, long duration, int i) {
        this.kind = 0;
        this.first = durationProvider;
        this.second = combinable;
        this.duration = duration;
    }

    /**
     * Builds kind 1, holding a string and a text style; the trailing int is not stored.
     */
    public ComposeLambda2(String str, long duration, TextStyle spacingHolder, int i) {
        this.kind = 1;
        this.first = str;
        this.duration = duration;
        this.second = spacingHolder;
    }
}
