package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps $content in one layout node and closes every group it opens.
 */
public final class CardContentLambda extends Lambda implements Function3 {
    final Function3 $content;

    public CardContentLambda(Function3 lambda) {
        $content = lambda;
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        nj2 composer = (nj2) p2;
        int i = ((Number) p3).intValue();
        di5 composerImpl;
        // Skipped only when flag bit 0 is clear, bit 4 is set and the composer allows skipping.
        if (((i & 17) == 16) && (composerImpl = (di5) composer).A()) {
            composerImpl.S();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.Card.<anonymous> (Card.kt:95)");
            }
            Function3 function3 = $content;
            di5 composer2 = (di5) composer;
            composer2.Z(-483455358);
            cc2 measurePolicy = ac2.a(qh0.b, af1.n, composer2, 0);
            composer2.Z(-1323940314);
            int keyHash = ef3.b0(composer2);
            kr9 localMap = composer2.l();
            ui2.X0.getClass();
            ml2 nodeFactory = ti2.b;
            tg2 skippableContent = ef3.q0(oi8.b);
            composer2.c0();
            // Create the layout node while inserting, otherwise reuse the existing one
            if (composer2.S) {
                composer2.k(nodeFactory);
            } else {
                composer2.m0();
            }
            yz8.K(composer2, ti2.f, measurePolicy);
            yz8.K(composer2, ti2.e, localMap);
            w70 setKeyHash = ti2.g;
            // Written on first insertion or when the stored hash differs from keyHash.
            if (composer2.S || !jh6.g(composer2.M(), keyHash)) {
                i88.u(keyHash, composer2, keyHash, setKeyHash);
            }
            skippableContent.invoke(new z7d(composer2), composer2, Integer.valueOf(0));
            composer2.Z(2058660585);
            function3.invoke(ec2.a, composer2, Integer.valueOf(6));
            // These close, in reverse order, what the Z and c0 calls opened above; adding or
            // removing an opening call needs a matching close here.
            composer2.p(false);
            composer2.p(true);
            composer2.p(false);
            composer2.p(false);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
