/*
 * An immutable value built from a u48 builder. It holds a required UUID, an optional Uri, a p76,
 * three flags, a k76 and a copied byte array. The constructor passes to y3b.z the condition that
 * the builder's flag c implies a Uri. a() returns a new builder with the same values, so building,
 * editing and rebuilding round-trips. equals and hashCode cover every field, with the bytes
 * compared by content.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class v48 {
    public static final String i;
    public static final String j;
    public static final String k;
    public static final String l;
    public static final String m;
    public static final String n;
    public static final String o;
    public static final String p;
    public final UUID a;
    public final Uri b;
    public final p76 c;
    public final boolean d;
    public final boolean f;
    public final boolean e;
    public final k76 g;
    public final byte[] h;

    static {
        // touches ylf so that it is initialized first
        String init = ylf.a;
        // Base 36 of 0 through 7 gives the one-character keys "0" to "7".
        i = Integer.toString(0, 36);
        j = Integer.toString(1, 36);
        k = Integer.toString(2, 36);
        l = Integer.toString(3, 36);
        m = Integer.toString(4, 36);
        n = Integer.toString(5, 36);
        o = Integer.toString(6, 36);
        p = Integer.toString(7, 36);
    }

    public v48(u48 builder) {
        y3b.z(!builder.c || (Uri) builder.e != null);
        UUID uuid = (UUID) builder.d;
        // getClass() on a null UUID throws NullPointerException, which makes the UUID required.
        uuid.getClass();
        a = uuid;
        b = (Uri) builder.e;
        this.c = (p76) builder.f;
        this.d = builder.a;
        f = builder.c;
        e = builder.b;
        g = (k76) builder.g;
        byte[] bytes = (byte[]) builder.h;
        // Copied, so later writes to the builder's array do not reach this object. A null array
        // stays null.
        this.h = bytes != null ? Arrays.copyOf(bytes, bytes.length) : null;
    }

    public final u48 a() {
        u48 builder = new u48(0);
        builder.d = a;
        builder.e = b;
        builder.f = c;
        builder.a = d;
        builder.b = e;
        builder.c = f;
        builder.g = g;
        // Shares the array with the builder. The constructor copies it again on the next build.
        builder.h = h;
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof v48)) {
            return false;
        }
        v48 that = (v48) other;
        // b and c are compared null-tolerantly, and h by content.
        return a.equals(that.a) && Objects.equals(b, that.b) && Objects.equals(c, that.c) && d == that.d && f == that.f && e == that.e
                && g.equals(that.g) && Arrays.equals(h, that.h);
    }

    @Override
    public final int hashCode() {
        int hash = a.hashCode() * 31;
        Uri b = this.b;
        int withUri = (hash + (b != null ? b.hashCode() : 0)) * 31;
        // A 31-multiplier chain in the field order a, b, c, d, f, e, g, h. A null Uri counts as 0,
        // and each flag as 1 or 0.
        int withFlags = ((((c.hashCode() + withUri) * 31 + (d ? 1 : 0)) * 31 + (f ? 1 : 0)) * 31 + (e ? 1 : 0)) * 31;
        int withList = (g.hashCode() + withFlags) * 31;
        return Arrays.hashCode(h) + withList;
    }
}
