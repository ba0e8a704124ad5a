/*
 * Maps an int offset to an Integer. It packs the offset into the long form that the outer
 * ContentTransitionScope expects, asks the scope for a target offset at its current size, then
 * passes the current width minus the target's high half through SemanticsAction.INT_VALUE.
 */
package unnamed;

// Lambda class
public final class ScrollOffsetMapper extends Lambda implements Function1 {
    final Function1 initialOffset = SemanticsAction.INT_VALUE;
    final ContentTransitionScope outer;

    public ScrollOffsetMapper(ContentTransitionScope outerService) {
        super(1);
        this.outer = outerService;
    }

    @Override
    public final Object invoke(Object arg) {
        int offset = ((Number) arg).intValue();

        Function1 initialOffset = this.initialOffset;
        // Takes the width from the high 32 bits of the packed size.
        int currentWidth = (int) (this.outer.currentSize() >> 32);
        ContentTransitionScope svc = this.outer;
        // Widening to long sign-extends the offset, which is why the packed value masks each half;
        // offset 5, for example, packs to 0x0000000500000005.
        long direction = offset;

        // Create packed long: (offset & 0xFFFFFFFF) | ((offset & 0xFFFFFFFF) << 32)
        long packed = (direction & 0xFFFFFFFFL) | ((direction & 0xFFFFFFFFL) << 32);

        long targetOffset = svc.calculateOffset(packed, svc.currentSize());

        // Casting after the shift keeps the sign of the high half; for example, a width of 100 and
        // a target high half of 30 pass 70 to INT_VALUE.
        return (Integer) initialOffset.invoke(currentWidth - (int) (targetOffset >> 32));
    }
}
