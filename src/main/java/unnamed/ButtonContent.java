/*
 * Composable button body, split into two stages by the kind byte. Kind 0 reads the Material
 * typography from the composer and provides its button text style. It does this around a
 * remembered lambda, which is a ButtonContent of kind 1 holding the same padding and row content.
 * Kind 1 emits one layout node whose modifier combines ButtonSizes.minWidth and minHeight, then
 * the stored padding. The node uses a row policy with a space-around arrangement and vertically
 * centred children, and the row content runs inside it. Both stages skip to the group end when the
 * composer reports no work and wrap their work in trace events.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.ComposedModifierKt;
public final class ButtonContent implements TwoArgFunction {
    public final byte kind;
    public final kotlin.jvm.functions.Function3 content;
    /**
     * Padding values, applied in kind 1 on top of the size-based modifier.
     */
    public final androidx.compose.foundation.layout.PaddingValues modifier;

    public ButtonContent(androidx.compose.foundation.layout.PaddingValues imageHolder, kotlin.jvm.functions.Function3 rowContent, byte b) {
        this.kind = b;
        this.modifier = imageHolder;
        this.content = rowContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean active = false;
        kotlin.jvm.functions.Function3 content = this.content;
        androidx.compose.foundation.layout.PaddingValues padding = this.modifier;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (b == 0) {
            boolean execute = true;
            // Only the low two bits decide here: flags 2 or 6 make execute false, so the composer
            // may skip, while flags 0, 1 or 3 make it true. Bit 0 is passed on as the second
            // argument.
            if ((intValue & 3) == 2) {
                execute = false;
            }
            int i = intValue & 1;
            Composer runtime = (Composer) composer;
            if (runtime.shouldExecute(execute, i)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.Button.<anonymous>.<anonymous> (Button.kt:121)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
                }
                androidx.compose.material.Typography typography = (androidx.compose.material.Typography) runtime.consume(androidx.compose.material.TypographyKt.getLocalTypography());
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // The key 165539859 identifies the remembered inner lambda, so the same instance
                // is reused across recompositions. The values 54 and 48 are changed-flag arguments
                // for the callees.
                androidx.compose.material.TextKt.ProvideTextStyle(typography.getButton(), (Function2) ComposableLambdaKt.rememberComposableLambda(165539859, true, new ButtonContent(padding, content, (byte) 1), runtime, 54), runtime, 48);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                runtime.skipToGroupEnd();
            }
        } else {
            if ((intValue & 3) != 2) {
                active = true;
            }
            int i = intValue & 1;
            Composer runtime = (Composer) composer;
            if (runtime.shouldExecute(active, i)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.Button.<anonymous>.<anonymous>.<anonymous> (Button.kt:122)");
                }
                Modifier paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.b.a(Modifier.Companion, ButtonSizes.minWidth, ButtonSizes.minHeight), padding);
                androidx.compose.ui.layout.MeasurePolicy policy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(Arrangements.spaceAroundAlignment, androidx.compose.ui.Alignment.Companion.getCenterVertically(), runtime, 54);
                // The key hash, the current local map and the materialized modifier are all read
                // before startNode and written onto the node below.
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(runtime, 0);
                androidx.compose.runtime.CompositionLocalMap locals = runtime.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(runtime, paddedModifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                // startNode must come before createNode or useNode. On first composition the
                // factory builds a new node, and on recomposition the existing node is reused.
                runtime.startNode();
                if (runtime.getInserting()) {
                    runtime.createNode(factory);
                } else {
                    runtime.useNode();
                }
                AnimationSpecs2.set(runtime, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
                AnimationSpecs2.set(runtime, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
                Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when it differs from the remembered
                // value, which avoids a needless set on each recomposition.
                if (runtime.getInserting() || !Objects2.equal(runtime.rememberedValue(), keyHash)) {
                    AnimationSpecs2.setCompositeHash(runtime, keyHash, keyHashSetter);
                }
                AnimationSpecs2.set(runtime, ComposeUiNode.Companion.getSetModifier(), materialized);
                // Content runs between startNode and endNode so that the children it emits attach
                // to this row node. RequestTransformers.INSTANCE is its scope argument and 6 its
                // changed flags.
                content.invoke(RequestTransformers.INSTANCE, runtime, 6);
                runtime.endNode();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                runtime.skipToGroupEnd();
            }
        }
        return unit;
    }
}
