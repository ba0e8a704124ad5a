/*
 * Reads and writes values in one of two modes chosen by the constructor. Mode 0 turns a JSON array
 * into a Collection element by element through a ux7, and back. Mode 1 delegates to the c field of
 * a maf and rejects read values that are not instances of the given Class.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.Collection;

public final class ya2 extends q9f {
    public final byte a;
    public final Object c;
    public final Object b;

    public ya2(ux7 b, a49 c) {
        // Mode 0: b holds the element handler and c supplies the collection through d().
        this.a = 0;
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object b(ym6 ym) {
        switch (this.a) {
            case 0:
                // 9 is the null token
                if (ym.s() == 9) {
                    ym.nextNull();
                    return null;
                }
                // Elements are added in array order to the collection from d(), one per array
                // item.
                Collection collection = (Collection) ((a49) this.c).d();
                ym.beginArray();
                while (ym.hasNext()) {
                    collection.add(((ux7) this.b).c.b(ym));
                }
                ym.endArray();
                return collection;
            default:
                Class c1 = (Class) this.b;
                Object o = ((maf) this.c).c.b(ym);
                // A null result passes the check; any other type mismatch throws
                // JsonSyntaxException naming both classes and the reader's path.
                if (o == null || c1.isInstance(o)) {
                    return o;
                }
                throw new JsonSyntaxException("Expected a " + c1.getName() + " but was "
                        + o.getClass().getName() + "; at path " + ym.g(true), 0);
        }
    }

    @Override
    public final void c(kn6 kn, Object o) {
        switch (this.a) {
            case 0:
                Collection collection = (Collection) o;
                // A null collection goes to kn.n() instead of being written as an array.
                if (collection == null) {
                    kn.n();
                    return;
                }
                kn.beginArray();
                for (Object o1 : collection) {
                    ((ux7) this.b).c(kn, o1);
                }
                kn.endArray();
                return;
            default:
                ((maf) this.c).c.c(kn, o);
                return;
        }
    }

    public ya2(maf c, Class b) {
        // Mode 1: the fields swap roles, c holding the maf and b the Class.
        this.a = 1;
        this.c = c;
        this.b = b;
    }
}
