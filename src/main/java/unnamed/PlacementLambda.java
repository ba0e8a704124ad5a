/*
 * Function0 that hands outer.f.a() to a placer chosen at call time, then calls its i0 with
 * outer.H, outer.I and outer.G.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PlacementLambda extends kotlin.jvm.internal.Lambda implements Function0 {
    final d08 outer;

    public PlacementLambda(d08 d) {
        super(0);
        outer = d;
    }

    @Override
    public final Object invoke() {
        mu9 placer;
        androidx.compose.ui.layout.IntrinsicMeasureScope q = outer.f.a().q;
        // The placer comes from q.l when outer.f.a().q is non-null, otherwise from
        // l97.a(outer.f.a).getPlacementScope().
        if (q != null) {
            placer = q.l;
        } else {
            placer = l97.a(outer.f.a).getPlacementScope();
        }
        Function1 nf = outer.G;
        m97 f = outer.f;
        // Both branches call placer.e(nu) before nu.i0 and behave alike, since nf is null in the
        // first.
        if (nf == null) {
            nu9 nu = f.a();
            long l1 = outer.H;
            float f1 = outer.I;
            placer.e(nu);
            nu.i0(yd6.c(l1, nu.e), f1, null);
        } else {
            nu9 nu = f.a();
            long l1 = outer.H;
            float f1 = outer.I;
            placer.e(nu);
            nu.i0(yd6.c(l1, nu.e), f1, nf);
        }
        return Unit.INSTANCE;
    }
}
