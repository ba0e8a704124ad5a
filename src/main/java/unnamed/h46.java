/*
 * Two composables that draw an icon using the Compose changed-flag convention: a converts its h66
 * with yz8.I into a bi9 and delegates to b, which sizes and draws that bi9 in a Box with an
 * optional tint and a content description. In both, i carries one slot of flags per parameter (0x6
 * for the first, 0x30, 0x180, 0xc00) and i1 marks parameters left to defaults (1, 2, 4, 8). Each
 * registers a restart lambda holding the original arguments so the group can be re-run with the
 * same i and i1.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public abstract class h46 {
    /**
     * Fallback modifier used in b when the bi9 reports no usable size.
     */
    public static final ri8 a_3 = androidx.compose.foundation.layout.b.k(androidx.compose.ui.Modifier.Companion, y36.a);

    public static final void a(h66 h, String s, ri8 ri, long l, Composer nj, int i, int i1) {
        ComposerImpl di = (ComposerImpl) nj;
        di.startRestartGroup(-505699020);
        int i2;
        if ((i1 & 1) != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            // Per slot, the lower value (2, 16, 128, 1024) records an unchanged argument and the
            // higher one (4, 32, 256, 2048) a changed one.
            i2 = (di.changed(h) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i1 & 2) != 0) {
            i2 |= 0x30;
        } else if ((i & 0x30) == 0) {
            i2 |= di.changed(s) ? 32 : 16;
        }
        int i3 = i1 & 4;
        if (i3 != 0) {
            i2 |= 0x180;
        } else if ((i & 0x180) == 0) {
            i2 |= di.changed(ri) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            // A defaulted l is marked unchanged at 1024, because its real value is read from vu2.a
            // later.
            i2 |= (i1 & 8) == 0 && di.changed(l) ? 2048 : 1024;
        }
        ri8 ri1;
        // 0x493 masked to 1170 means bit 0 is clear and all four slots hold the unchanged value,
        // so the body is skipped when di.A() is also true.
        if ((i2 & 0x493) == 1170 && di.A()) {
            di.skipToGroupEnd();
            ri1 = ri;
        } else {
            di.startDefaults();
            // With bit 1 of i set and di.getDefaultsInvalid() false, defaults are not recomputed, but a defaulted l
            // still has its bits cleared.
            if ((i & 1) != 0 && !di.getDefaultsInvalid()) {
                di.skipToGroupEnd();
                if ((i1 & 8) != 0) {
                    i2 &= ~0x1c00;
                }
            } else {
                if (i3 != 0) {
                    ri = androidx.compose.ui.Modifier.Companion;
                }
                if ((i1 & 8) != 0) {
                    // A defaulted l takes field a of the fb2 read from vu2.a, and its flag slot is
                    // cleared.
                    l = ((fb2) di.consume(vu2.a)).a;
                    i2 &= ~0x1c00;
                }
            }
            ri1 = ri;
            di.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.Icon (Icon.kt:66)");
            }
            // Forwards the s, ri and l slots unchanged, sets 8 for the converted bi9 and passes 0
            // defaults, so b computes no defaults of its own.
            b(yz8.I(h, di), s, ri1, l, di, i2 & 0x70 | 8 | i2 & 0x380 | i2 & 0x1c00, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        nza nza1 = di.endRestartGroup();
        if (nza1 != null) {
            // The restart lambda receives the original i and i1, not the computed i2, so a re-run
            // repeats the same default handling.
            nza1.d = new d46(h, s, ri1, l, i, i1);
        }
    }

    public static final void b(bi9 bi, String s, ri8 ri, long l, Composer nj, int i, int i1) {
        ComposerImpl di = (ComposerImpl) nj;
        di.startRestartGroup(788132993);
        int i2;
        if ((i1 & 1) != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = (di.changedInstance(bi) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i1 & 2) != 0) {
            i2 |= 0x30;
        } else if ((i & 0x30) == 0) {
            i2 |= di.changed(s) ? 32 : 16;
        }
        int i3 = i1 & 4;
        ri8 ri1;
        if (i3 != 0) {
            i2 |= 0x180;
            ri1 = ri;
        } else if ((i & 0x180) == 0) {
            ri1 = ri;
            i2 |= di.changed(ri) ? 256 : 128;
        } else {
            ri1 = ri;
        }
        if ((i & 0xc00) == 0) {
            i2 |= (i1 & 8) == 0 && di.changed(l) ? 2048 : 1024;
        }
        if ((i2 & 0x493) == 1170 && di.A()) {
            di.skipToGroupEnd();
        } else {
            di.startDefaults();
            ri8 b1 = androidx.compose.ui.Modifier.Companion;
            if ((i & 1) != 0 && !di.getDefaultsInvalid()) {
                di.skipToGroupEnd();
                if ((i1 & 8) != 0) {
                    i2 &= ~0x1c00;
                }
            } else {
                if (i3 != 0) {
                    ri1 = b1;
                }
                if ((i1 & 8) != 0) {
                    l = ((fb2) di.consume(vu2.a)).a;
                    i2 &= ~0x1c00;
                }
            }
            di.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.Icon (Icon.kt:139)");
            }
            di.Z(1643346900);
            // The tint is recomputed when l's slot reports a change, or when its state is unknown
            // and di.changed(l) is true.
            int i4 = (i2 & 0x1c00 ^ 0xc00) > 2048 && di.changed(l) || (i2 & 0xc00) == 2048 ? 1 : 0;
            Object o = di.rememberedValue();
            dsb a1 = lj2.a;
            if (i4 != 0 || o == a1) {
                // When ref.a(l, fb2.j) holds, no k91 is created and the draw call gets null.
                o = ref.a(l, fb2.j) ? null : new k91(l, 5);
                di.updateRememberedValue(o);
            }
            k91 k = (k91) o;
            di.endReplaceGroup();
            di.Z(1643350598);
            ri8 ri2;
            if (s != null) {
                di.Z(1643352565);
                // The description lambda is rebuilt only when s's slot holds 32; a null s adds no
                // description modifier.
                int i5 = (i2 & 0x70) == 32 ? 1 : 0;
                Object o1 = di.rememberedValue();
                if (i5 != 0 || o1 == a1) {
                    o1 = new f46(s);
                    di.updateRememberedValue(o1);
                }
                OneArgFunction nf = (OneArgFunction) o1;
                di.endReplaceGroup();
                ri2 = hnc.a(b1, false, nf);
            } else {
                ri2 = b1;
            }
            di.endReplaceGroup();
            // An unspecified or infinite intrinsic size falls back to the default icon size
            if (!x6d.a(bi.h(), 9205357640488583168L)) {
                long h = bi.h();
                // Only a size with both dimensions infinite uses the fallback; one finite
                // dimension keeps the plain modifier.
                if (Float.isInfinite(x6d.d(h)) && Float.isInfinite(x6d.b(h))) {
                    b1 = a_3;
                }
            } else {
                b1 = a_3;
            }
            // Chain order is the caller's ri1, the size modifier, the bi9 draw with tint k, then
            // the description modifier.
            BoxKt.Box(androidx.compose.ui.draw.a.a(ri1.d(b1), bi, null, nv2.b, 0.0F, k, 22).d(ri2), di, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        nza nza1 = di.endRestartGroup();
        if (nza1 != null) {
            nza1.d = new e46(bi, s, ri1, l, i, i1);
        }
    }
}
