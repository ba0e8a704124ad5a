package unnamed;

import java.util.List;

public abstract class h41 implements uz9 {
    /**
     * Scratch lke handed to every mke.m lookup; U reads a_3's fields right after m, so each lookup
     * overwrites what the previous one left.
     */
    public final lke a_3 = new lke();

    @Override
    public final void A0(int i, int i1) {
        // Moving an item to its own index is a no-op; otherwise the single-item range [i, i + 1)
        // is moved to i1.
        if (i != i1) {
            ((rm4) this).B0(i, i + 1, i1);
        }
    }

    @Override
    public final void B() {
        // G returns -1 when there is no neighbouring index; then only g() runs and no seek
        // happens.
        int i = G();
        if (i == -1) {
            g();
            return;
        }
        rm4 rm = (rm4) this;
        if (i == rm.x0()) {
            X(rm.x0(), -9223372036854775807L, true);
            return;
        }
        X(i, -9223372036854775807L, false);
    }

    @Override
    public final void C0(List list) {
        ((rm4) this).s0(Integer.MAX_VALUE, list);
    }

    @Override
    public final void D0(androidx.media3.common.MediaItem d) {
        g6b g6b = k76.Y(d);
        ((rm4) this).K0(g6b);
    }

    @Override
    public final boolean E() {
        return G() != -1;
    }

    @Override
    public final int G() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        if (mke1.p()) {
            return -1;
        }
        int x0 = rm.x0();
        rm.z1();
        int i = rm.I;
        int i1 = i == 1 ? 0 : i;
        rm.z1();
        return mke1.e(x0, i1, rm.J);
    }

    @Override
    public final void H0() {
        rm4 rm = (rm4) this;
        rm.z1();
        // Steps forward by rm.o0; the 12 only reaches P0's unused first parameter.
        P0(12, rm.o0);
    }

    @Override
    public final void I0() {
        rm4 rm = (rm4) this;
        rm.z1();
        // Steps backward by rm.n0, negated before the addition in P0.
        P0(11, -(long) rm.n0);
    }

    @Override
    public final void L(androidx.media3.common.MediaItem d) {
        g6b g6b = k76.Y(d);
        ((rm4) this).K0(g6b);
    }

    @Override
    public final androidx.media3.common.MediaItem N0() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        if (mke1.p()) {
            return null;
        }
        // Returns field b of the current index's lookup, or null when p() is true.
        return mke1.m(rm.x0(), a_3, 0L).b;
    }

    @Override
    public final void O(int i, androidx.media3.common.MediaItem d) {
        // Replaces the single item at i by passing the range [i, i + 1).
        g6b g6b = k76.Y(d);
        ((rm4) this).s(i, i + 1, g6b);
    }

    public final void P0(int i, long l) {
        rm4 rm = (rm4) this;
        // Worked example: at 5000 plus a step of 10000 with a duration of 12000 the target is
        // 12000; at 3000 with a step of -5000 it becomes 0, and with an unknown duration only the
        // lower bound applies.
        long l1 = rm.L0() + l;
        long duration = rm.getDuration();
        // Clamp the target position to [0, duration] when the duration is known
        long max = Math.max(duration != -9223372036854775807L ? Math.min(l1, duration) : l1, 0L);
        X(rm.x0(), max, false);
    }

    @Override
    public final boolean Q0() {
        return true;
    }

    /**
     * The int argument is unused; the method mirrors B but asks mke.k for the index instead of
     * mke.e.
     */
    public final void R0(int i) {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        int i1;
        if (mke1.p()) {
            i1 = -1;
        } else {
            int x0 = rm.x0();
            rm.z1();
            int i2 = rm.I;
            int i3 = i2 == 1 ? 0 : i2;
            rm.z1();
            i1 = mke1.k(x0, i3, rm.J);
        }
        if (i1 == -1) {
            g();
            return;
        }
        if (i1 == rm.x0()) {
            X(rm.x0(), -9223372036854775807L, true);
            return;
        }
        X(i1, -9223372036854775807L, false);
    }

    @Override
    public final void S() {
        rm4 rm = (rm4) this;
        // When p() is true or k1() is true, only g() runs.
        if (!rm.N().p() && !rm.k1()) {
            if (E()) {
                int i = G();
                if (i == -1) {
                    g();
                    return;
                }
                if (i == rm.x0()) {
                    X(rm.x0(), -9223372036854775807L, true);
                    return;
                }
                X(i, -9223372036854775807L, false);
                return;
            }
            // With no neighbouring index, the current item is re-sought from the unset position
            // only when m1() and Y0() are both true.
            if (m1() && Y0()) {
                X(rm.x0(), -9223372036854775807L, false);
                return;
            }
            g();
            return;
        }
        g();
    }

    @Override
    public final int S0() {
        return ((rm4) this).N().o();
    }

    @Override
    public final long U() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        if (!mke1.p()) {
            int x0 = rm.x0();
            lke a_3 = this.a_3;
            if (mke1.m(x0, a_3, 0L).e != -9223372036854775807L) {
                // Only computed when the lookup's e field is set; the result is ylf.E of field f
                // minus field e minus r0().
                return ylf.E(a_3.f) - a_3.e - rm.r0();
            }
        }
        return -9223372036854775807L;
    }

    @Override
    public final Object U0() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        if (mke1.p()) {
            return null;
        }
        return mke1.m(rm.x0(), a_3, 0L).c;
    }

    @Override
    public final void V(int i, long l) {
        X(i, l, false);
    }

    @Override
    public final boolean X0(int i) {
        rm4 rm = (rm4) this;
        rm.z1();
        // Looks up i in rm.S after z1(); l passes 16 here as its gate.
        return rm.S.a(i);
    }

    @Override
    public final boolean Y0() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        return !mke1.p() && mke1.m(rm.x0(), a_3, 0L).h;
    }

    @Override
    public final long c0() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        if (mke1.p()) {
            return -9223372036854775807L;
        }
        return ylf.i0(mke1.m(rm.x0(), a_3, 0L).l);
    }

    @Override
    public final void e(float f) {
        rm4 rm = (rm4) this;
        wy9 wy = rm.a();
        // Keeps field b of the current wy9 and replaces only its first value with f.
        rm.d(new wy9(f, wy.b));
    }

    @Override
    public final androidx.media3.common.MediaItem e1(int i) {
        return ((rm4) this).N().m(i, a_3, 0L).b;
    }

    public final void g() {
        ((rm4) this).z1();
    }

    @Override
    public final boolean i1() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        return !mke1.p() && mke1.m(rm.x0(), a_3, 0L).g;
    }

    @Override
    public final void j(androidx.media3.common.MediaItem d, long l) {
        g6b g6b = k76.Y(d);
        ((rm4) this).o0(g6b, 0, l);
    }

    @Override
    public final boolean j0() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        int i;
        if (mke1.p()) {
            i = -1;
        } else {
            int x0 = rm.x0();
            rm.z1();
            int i1 = rm.I;
            int i2 = i1 == 1 ? 0 : i1;
            rm.z1();
            i = mke1.k(x0, i2, rm.J);
        }
        return i != -1;
    }

    @Override
    public final void k() {
        ((rm4) this).v(0, Integer.MAX_VALUE);
    }

    @Override
    public final int l() {
        if (!X0(16)) {
            return 0;
        }
        rm4 rm = (rm4) this;
        long t0 = rm.t0();
        long duration = rm.getDuration();
        if (t0 != -9223372036854775807L && duration != -9223372036854775807L) {
            if (duration == 0L) {
                // A known duration of 0 returns 100, so ylf.W is never called with a zero
                // duration.
                return 100;
            }
            // The result is clamped to the range 0 to 100.
            return ylf.i(ylf.W(t0, duration), 0, 100);
        }
        return 0;
    }

    @Override
    public final void l0(long l) {
        X(((rm4) this).x0(), l, false);
    }

    @Override
    public final void m() {
        R0(6);
    }

    @Override
    public final boolean m1() {
        rm4 rm = (rm4) this;
        mke mke1 = rm.N();
        return !mke1.p() && mke1.m(rm.x0(), a_3, 0L).a();
    }

    @Override
    public final void n() {
        X(((rm4) this).x0(), -9223372036854775807L, false);
    }

    @Override
    public final void p0(int i) {
        X(i, -9223372036854775807L, false);
    }

    @Override
    public final void pause() {
        ((rm4) this).z(false);
    }

    @Override
    public final void u(int i) {
        ((rm4) this).v(i, i + 1);
    }

    @Override
    public final boolean v0() {
        rm4 rm = (rm4) this;
        // True only when f() returns 3, Y() is true and M() returns 0.
        return rm.f() == 3 && rm.Y() && rm.M() == 0;
    }

    @Override
    public final void w0() {
        ((rm4) this).z(true);
    }

    @Override
    public final void x() {
        rm4 rm = (rm4) this;
        if (!rm.N().p() && !rm.k1()) {
            boolean j0 = j0();
            // When m1() is true and i1() false, the position is not checked: the method goes to
            // the index from k if there is one, otherwise only g() runs.
            if (m1() && !i1()) {
                if (j0) {
                    R0(7);
                    return;
                }
                g();
                return;
            }
            if (j0) {
                long l = rm.L0();
                rm.z1();
                // Positions up to p0 go to the index from k; later ones restart the current item
                // at 0, so with p0 = 3000 a position of 2500 moves and 4000 restarts.
                if (l <= rm.p0) {
                    R0(7);
                    return;
                }
            }
            X(rm.x0(), 0L, false);
            return;
        }
        g();
    }

    /**
     * Receives every seek from this class: target index, position in the same units as L0(), and
     * whether the target equals the current index.
     */
    public abstract void X(int p0, long p1, boolean p2);
}
