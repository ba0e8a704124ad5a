/*
 * Base for wrappers that forward each path operation to the ow4 given at construction,
 * null-checking path arguments first in most methods. Listing copies the delegate's paths into a
 * new list and passes it to db2.s0 before returning it. Results from s are rebuilt into a new vr3
 * when their d field is set. toString shows the string k4b gives for the runtime class, followed
 * by the delegate in parentheses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ya5 extends ow4 {
    public final ow4 c;

    public ya5(ow4 c) {
        // A null delegate throws NullPointerException here rather than on first use.
        c.getClass();
        this.c = c;
    }

    @Override
    public final u6d b(okio.Path zm) {
        zm.getClass();
        return this.c.b(zm);
    }

    @Override
    public final void c(okio.Path zm, okio.Path zm1) {
        zm.getClass();
        zm1.getClass();
        this.c.c(zm, zm1);
    }

    @Override
    public final void close() {
        this.c.close();
    }

    @Override
    public final void g(okio.Path zm) {
        zm.getClass();
        this.c.g(zm);
    }

    @Override
    public final void h(okio.Path zm) {
        zm.getClass();
        this.c.h(zm);
    }

    @Override
    public final List n(okio.Path zm) {
        Iterable iterable = (Iterable) this.c.n(zm);
        ArrayList list = new ArrayList<>();
        // Each element is null-checked as it is copied; a null entry throws before db2.s0 runs.
        for (okio.Path zm1 : (Iterable<okio.Path>) iterable) {
            zm1.getClass();
            list.add(zm1);
        }
        db2.s0(list);
        return list;
    }

    @Override
    public final vr3 s(okio.Path zm) {
        zm.getClass();
        vr3 vr = this.c.s(zm);
        // A null result, or one whose d is null, is returned as it is; only otherwise is a new vr3
        // built from the same values, and a null i throws NullPointerException.
        if (vr == null) {
            return null;
        }
        okio.Path d = (okio.Path) vr.d;
        if (d == null) {
            return vr;
        }
        boolean b = vr.b;
        boolean c1 = vr.c;
        Long e = (Long) vr.e;
        Long f = (Long) vr.f;
        Long g = (Long) vr.g;
        Long h = (Long) vr.h;
        Map i = (Map) vr.i;
        i.getClass();
        return new vr3(b, c1, d, e, f, g, h, i);
    }

    @Override
    public final String toString() {
        Class c = getClass();
        return k4b.a.b(c).x() + "(" + this.c + ")";
    }

    @Override
    public final jo6 u(okio.Path zm) {
        return this.c.u(zm);
    }

    @Override
    public final ubd w(okio.Path zm) {
        zm.getClass();
        return this.c.w(zm);
    }
}
