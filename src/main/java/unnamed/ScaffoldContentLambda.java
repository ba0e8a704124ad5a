/*
 * Composable content lambda with two variants chosen by kind. Kind 0 emits a layout node with
 * plain Modifier, and any other kind emits one tagged with layoutId "Container". Both use a
 * measure policy from BoxKt.getBoxMeasurePolicy and place the wrapped content inside that node.
 * Each call receives the Composer and a changed mask, runs or skips the group, and returns Unit.
 */
package unnamed;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.ComposedModifierKt;

public final class ScaffoldContentLambda
implements SuspendFunction2 {
    public final byte kind;
    public final ComposableLambdaImpl content;

    public ScaffoldContentLambda(ComposableLambdaImpl content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        byte by = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl content2 = this.content;
        Modifier.Companion Modifier = Modifier.Companion;
        // Both branches follow the same node steps and differ only in the modifier and in the
        // second argument to getBoxMeasurePolicy: false for kind 0, true otherwise.
        switch (by) {
            case 0: {
                Composer composer = (Composer)object;
                int changed = ((Number)n).intValue();
                // bl is false only when the low two bits of changed equal 2. It goes to
                // shouldExecute together with the lowest bit, and when the answer is no, the whole
                // group is skipped with skipToGroupEnd.
                boolean bl = (changed & 3) != 2;
                int bit = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(bl, bit)) {
                    // The start and end trace events are each guarded by their own
                    // isTraceInProgress check.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material3.ScaffoldLayout.<anonymous>.<anonymous> (Scaffold.kt:158)");
                    }
                    FrameHandler measurePolicy = BoxKt.getBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
                    // The composite key hash and current composition locals are read before the
                    // node starts because they are written into the node below.
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composerImpl, Modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // A new node is created with the ComposeUiNode constructor only while
                    // inserting; on recomposition the existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The setters must run between startReusableNode and endNode so they apply to
                    // this node, in the order measure policy, locals, key hash, modifier.
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, which skips the update on an unchanged recomposition.
                    if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        AnimationSpecs2.setCompositeHash(composerImpl, keyHash, keyHashSetter);
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), modifier);
                    // Content runs inside the node so what it emits becomes the node's children;
                    // it is given a changed mask of 0.
                    content2.invoke(composerImpl, Integer.valueOf(0));
                    composerImpl.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer)object;
                int changed = ((Number)n).intValue();
                boolean bl = (changed & 3) != 2;
                int bit = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.shouldExecute(bl, bit)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material3.internal.CommonDecorationBox.<anonymous>.<anonymous> (TextFieldImpl.kt:229)");
                    }
                    // Tags the node with layout id "Container", and that tagged modifier is the
                    // one materialized instead of the bare one.
                    Modifier Modifier3 = LayoutIds.layoutId(Modifier, "Container");
                    FrameHandler measurePolicy = BoxKt.getBoxMeasurePolicy(Logger3.BOTTOM_LEFT, true);
                    int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composerImpl, Modifier3);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                        AnimationSpecs2.setCompositeHash(composerImpl, keyHash, keyHashSetter);
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), modifier);
                    content2.invoke(composerImpl, Integer.valueOf(0));
                    composerImpl.endNode();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
