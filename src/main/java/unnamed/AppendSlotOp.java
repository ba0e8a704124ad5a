/*
 * Runs as a slot-table operation that stores one value in a new slot after the group named by the
 * first argument, then puts the table's two cursor fields back. A value of type hi5 is first
 * handed to both of the sink's collections.
 */
package unnamed;

public final class AppendSlotOp extends y05 {
    public static final AppendSlotOp instance = new AppendSlotOp(0, 2, 1);

    public AppendSlotOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void d(yg3 args, dh0 target, j8d slots, z6b sink, sb9 context) {
        yh5 anchor = (yh5) args.h(0);
        Object value = args.h(1);
        // Only values of type hi5 are registered with the sink, in the order e, then d. Any other
        // value is stored without this step.
        if (value instanceof hi5) {
            hi5 wrapped = (hi5) value;
            sink.e.c(wrapped);
            sink.d.d(wrapped);
        }
        // The cursor work below needs the table not to be inserting, that is, n must be 0.
        if (slots.n != 0) {
            rj2.a("Can only append a slot if not current inserting");
        }
        // i and j are saved so the cursors can be restored once they have been pointed at the slot
        // position f for the w call.
        int i = slots.i;
        int i2 = slots.j;
        int c = slots.c(anchor);
        int q = slots.q(c + 1);
        int f = slots.f(slots.b, q);
        slots.i = f;
        slots.j = f;
        slots.w(1, c);
        // The w(1, c) call opens one slot at f, so a saved cursor at or after f moves up by one.
        // For example, with i = 7 and f = 5 the cursor comes back as 8.
        if (i >= f) {
            i++;
            i2++;
        }
        slots.c[f] = value;
        slots.i = i;
        slots.j = i2;
    }
}
