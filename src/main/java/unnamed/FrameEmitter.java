/*
 * Runs one of thirty call sequences on the q3d passed to invoke, picked by the kind byte fixed at
 * construction. Each sequence calls the builder's a, b and c members with a slash-separated JVM
 * type name and caa markers, or with ap6.BOOLEAN for b. Many kinds share an identical sequence, so
 * several kind values produce the same builder calls. No state is kept between calls.
 */
package unnamed;

/**
 * Each kind selects a fixed sequence of builder calls with type names and caa markers. Always
 * returns kotlin.Unit.INSTANCE.
 */
public final class FrameEmitter implements OneArgFunction {
    /**
     * Any value outside 0 to 28, negative bytes included, falls to the default sequence in invoke.
     */
    public final byte kind;

    public FrameEmitter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a q3d fails here with ClassCastException.
        q3d builder = (q3d) obj;
        switch (this.kind) {
            // Kinds 0, 3 and 4 make the same single call to a, passing caa.b directly rather than
            // inside an array.
            case 0:
                // Calling getClass makes a null builder throw NullPointerException before any
                // builder call runs; every branch starts this way.
                builder.getClass();
                builder.a("java/lang/Object", caa.b);
                return kotlin.Unit.INSTANCE;
            // Kinds 1, 2, 5, 6, 7 and 8 all make the same single call to c with a one-element
            // marker array.
            case 1:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 2:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 3:
                builder.getClass();
                builder.a("java/lang/Object", caa.b);
                return kotlin.Unit.INSTANCE;
            case 4:
                builder.getClass();
                builder.a("java/lang/Object", caa.b);
                return kotlin.Unit.INSTANCE;
            case 5:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 6:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 7:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 8:
                builder.getClass();
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            // Kinds 9, 10 and 14 each make one call naming a java.util type, with two, three and
            // four caa.b markers respectively.
            case 9:
                builder.getClass();
                builder.c("java/util/Spliterator", new hk6[]{caa.b, caa.b});
                return kotlin.Unit.INSTANCE;
            case 10:
                builder.getClass();
                builder.a("java/util/function/BiConsumer", new hk6[]{caa.b, caa.b, caa.b});
                return kotlin.Unit.INSTANCE;
            // Kinds 11, 12, 19 and 21 share one sequence: two a calls with one caa.b each, then c
            // with caa.a.
            case 11:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            case 12:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            // Kind 13 makes three a calls and then b with ap6.BOOLEAN; kind 28 and the default
            // have the same shape with one and two a calls.
            case 13:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.b(ap6.BOOLEAN);
                return kotlin.Unit.INSTANCE;
            case 14:
                builder.getClass();
                builder.a("java/util/function/BiFunction", new hk6[]{caa.b, caa.b, caa.b, caa.b});
                return kotlin.Unit.INSTANCE;
            // Kinds 15, 17 and 18 place a BiFunction call between a leading a call and a closing c
            // with caa.a, differing only in the BiFunction markers, plus an extra caa.c call for
            // 18.
            case 15:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/util/function/BiFunction", new hk6[]{caa.b, caa.b, caa.a, caa.a});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            // Kind 16 has the shape of 15 but names Function with three caa.b markers and closes c
            // with an array holding caa.b.
            case 16:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/util/function/Function", new hk6[]{caa.b, caa.b, caa.b});
                builder.c("java/lang/Object", new hk6[]{caa.b});
                return kotlin.Unit.INSTANCE;
            case 17:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/util/function/BiFunction", new hk6[]{caa.b, caa.b, caa.c, caa.a});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            case 18:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.c});
                builder.a("java/util/function/BiFunction", new hk6[]{caa.b, caa.c, caa.c, caa.a});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            case 19:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            // Kind 20 names Predicate with two caa.b markers, then calls b with ap6.BOOLEAN.
            case 20:
                builder.getClass();
                builder.a("java/util/function/Predicate", new hk6[]{caa.b, caa.b});
                builder.b(ap6.BOOLEAN);
                return kotlin.Unit.INSTANCE;
            case 21:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            // Kinds 22, 23 and 24 all end with the same Optional call to c with caa.b then caa.c;
            // 23 and 24 first call a with caa.c or caa.a.
            case 22:
                builder.getClass();
                builder.c("java/util/Optional", caa.b, caa.c);
                return kotlin.Unit.INSTANCE;
            case 23:
                builder.getClass();
                // The local holds caa.c, so the Optional call gets the same marker as the a call
                // before it.
                hk6 notNullable = caa.c;
                builder.a("java/lang/Object", new hk6[]{caa.c});
                builder.c("java/util/Optional", caa.b, notNullable);
                return kotlin.Unit.INSTANCE;
            case 24:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.a});
                builder.c("java/util/Optional", caa.b, caa.c);
                return kotlin.Unit.INSTANCE;
            // Kinds 25 and 27 make a single c call, with caa.c and caa.a respectively.
            case 25:
                builder.getClass();
                builder.c("java/lang/Object", caa.c);
                return kotlin.Unit.INSTANCE;
            // Kind 26 passes its two markers to a as separate arguments, not as an array.
            case 26:
                builder.getClass();
                builder.a("java/util/function/Consumer", caa.b, caa.c);
                return kotlin.Unit.INSTANCE;
            case 27:
                builder.getClass();
                builder.c("java/lang/Object", caa.a);
                return kotlin.Unit.INSTANCE;
            case 28:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.b(ap6.BOOLEAN);
                return kotlin.Unit.INSTANCE;
            // Every kind not matched above runs two a calls with caa.b, then b with ap6.BOOLEAN.
            default:
                builder.getClass();
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.a("java/lang/Object", new hk6[]{caa.b});
                builder.b(ap6.BOOLEAN);
                return kotlin.Unit.INSTANCE;
        }
    }
}
