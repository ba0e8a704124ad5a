/*
 * Wraps a card's content lambda. When Compose invokes it, it emits one reusable layout node, sets
 * the node's measure policy, local map and key hash, and runs the wrapped content inside that
 * node. When the flag test passes, the whole body is skipped instead.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class CardContentLambda extends Lambda implements Function3 {
    final Function3 $content;

    public CardContentLambda(Function3 lambda) {
        super(3);
        $content = lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Composer composer = (Composer) p2;
        int i = ((Number) p3).intValue();
        ComposerImpl composerImpl;
        // Skipping needs bit 0 of the flags clear, bit 4 set and the composer call to return true.
        // Flags 16 give 16 & 17 = 16 and may skip, while flags 17 give 17 and always run the body.
        if (((i & 17) == 16) && (composerImpl = (ComposerImpl) composer).A()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.Card.<anonymous> (Card.kt:95)");
            }
            Function3 function3 = $content;
            ComposerImpl composer2 = (ComposerImpl) composer;
            composer2.Z(-483455358);
            cc2 measurePolicy = ac2.a(qh0.b, af1.n, composer2, 0);
            composer2.Z(-1323940314);
            int keyHash = ef3.b0(composer2);
            kr9 localMap = composer2.l();
            ComposeUiNode.Companion.getClass();
            ml2 nodeFactory = ti2.b;
            tg2 skippableContent = ef3.q0(androidx.compose.ui.Modifier.Companion);
            composer2.startReusableNode();
            // Create the layout node while inserting, otherwise reuse the existing one
            if (composer2.getInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            yz8.K(composer2, ti2.f, measurePolicy);
            yz8.K(composer2, ti2.e, localMap);
            w70 setKeyHash = ti2.g;
            // The call with keyHash and setKeyHash runs only on insert or when the remembered
            // value differs from keyHash. A reused node whose remembered value already equals
            // keyHash does no further work here.
            if (composer2.getInserting() || !jh6.g(composer2.rememberedValue(), keyHash)) {
                i88.u(keyHash, composer2, keyHash, setKeyHash);
            }
            skippableContent.invoke(new z7d(composer2), composer2, Integer.valueOf(0));
            composer2.Z(2058660585);
            // The content runs after the node's properties are set and before endNode, so whatever
            // it emits is placed inside this node. The endReplaceGroup calls that follow must keep
            // their order.
            function3.invoke(ec2.a, composer2, Integer.valueOf(6));
            composer2.endReplaceGroup();
            composer2.endNode();
            composer2.endReplaceGroup();
            composer2.endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
