/*
 * A measure-scope delegate bound to one NodeCoordinator, from which it takes density, layout
 * direction and its neighbouring delegates. It keeps a position p, an optional measure result s
 * and a copy q of that result's map a(). N0 installs a new result, passes its packed size to j0
 * and, when the map changes, notifies the layout delegate before copying the map. L0 moves the
 * position and notifies on change, and M0 sums positions along the chain to another delegate. D0
 * requires N0 to have stored a result first.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import java.util.LinkedHashMap;

public abstract class ot7
        extends androidx.compose.ui.layout.IntrinsicMeasureScope implements androidx.compose.ui.layout.IntrinsicMeasurable {

    @Override
    public final float e0() {
        return this.o.e0();
    }

    @Override
    public final boolean B0() {
        return this.s != null;
    }

    @Override
    public final i97 C0() {
        return this.o.o;
    }

    @Override
    public final f08 D0() {
        f08 surface = this.s;
        if (surface == null) {
            throw i88.t(
                    "LookaheadDelegate has not been measured yet when measureResult is requested."
            );
        }
        return surface;
    }

    @Override
    public final androidx.compose.ui.layout.IntrinsicMeasureScope E0() {
        NodeCoordinator previous = this.o.q;
        if (previous != null) {
            return previous.T0();
        }
        return null;
    }

    @Override
    public final long F0() {
        return this.p;
    }

    public final pt7 r;
    public final NodeCoordinator o;
    public final dq8 t;
    public long p;
    public f08 s;
    public LinkedHashMap q;

    public ot7(NodeCoordinator coordinator) {
        this.o = coordinator;
        this.p = 0L;
        this.r = new pt7(this);
        dq8 instance = g49.a;
        this.t = new dq8();
    }

    @Override
    public final void J0() {
        i0(this.p, 0.0f, null);
    }

    public void K0() {
        D0().b();
    }

    /**
     * Only a position that yd6.a reports as different is stored and passed on to the layout
     * delegate and mt7.H0. Unless k is set, w0 then gets the measure result, so one must exist.
     */
    public final void L0(long pos) {
        if (!yd6.a(this.p, pos)) {
            this.p = pos;
            NodeCoordinator coord = this.o;
            ut7 layoutDelegate = coord.o.H.q;
            if (layoutDelegate != null) {
                layoutDelegate.G0();
            }
            mt7.H0(coord);
        }
        if (!k) {
            w0(D0());
        }
    }

    public final long M0(ot7 other, boolean isSelf) {
        long offset = 0;
        ot7 current = this;
        // The walk follows each coordinator's q to its delegate until it reaches other, so other
        // must lie on that chain, or getClass throws at its end.
        while (!current.equals(other)) {
            // A delegate's offset is added unless both its i flag and isSelf are true.
            if (!current.i || !isSelf) {
                offset = yd6.c(offset, current.p);
            }
            NodeCoordinator nodeCoordinator = current.o.q;
            nodeCoordinator.getClass();
            ot7 next = nodeCoordinator.T0();
            next.getClass();
            current = next;
        }
        return offset;
    }

    public final void N0(f08 surface) {
        if (surface != null) {
            int w = surface.getWidth();
            // Width goes in the high 32 bits and height in the low 32, so a 100 by 50 result gives
            // (100 << 32) | 50; a null result gives 0.
            j0(
                    (long) w << 32 | ((long) surface.getHeight() & 4294967295L)
            );
        } else {
            j0(0L);
        }
        // The map copy is refreshed only for a new non-null result whose map differs from q, where
        // at least one of the two maps is non-empty. layoutDelegate.a().g() runs before the copy.
        if (!jh6.g(this.s, surface)
                && surface != null
                && ((q != null && !q.isEmpty())
                || !surface.a().isEmpty())
                && !jh6.g(surface.a(), q)) {

            ut7 layoutDelegate = o.o.H.q;
            layoutDelegate.getClass();
            layoutDelegate.a().g();

            LinkedHashMap lines = this.q;
            if (lines == null) {
                lines = new LinkedHashMap();
                this.q = lines;
            }
            lines.clear();
            lines.putAll(surface.a());
        }
        this.s = surface;
    }

    @Override
    public final float getDensity() {
        return this.o.getDensity();
    }

    @Override
    public final androidx.compose.ui.unit.LayoutDirection getLayoutDirection() {
        return this.o.o.A;
    }

    @Override
    public final void i0(long position, float zIndex, kotlin.jvm.functions.Function1 layerBlock) {
        // After moving, K0 runs unless j is set; by default K0 calls b() on the measure result.
        L0(position);
        if (this.j) {
            return;
        }
        K0();
    }

    @Override
    public final Object l() {
        return this.o.l();
    }

    @Override
    public final androidx.compose.ui.layout.IntrinsicMeasureScope x0() {
        NodeCoordinator nextCoordinator = this.o.p;
        if (nextCoordinator != null) {
            return nextCoordinator.T0();
        }
        return null;
    }

    @Override
    public final j87 y0() {
        return this.r;
    }

    @Override
    public final boolean z() {
        return true;
    }
}
