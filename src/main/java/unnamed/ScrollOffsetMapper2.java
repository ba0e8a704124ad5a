/*
 * Maps an integer offset through o90's d function, using the size stored for the current state
 * key, and passes the resulting integer to the jv.t function.
 */
package unnamed;

public final class ScrollOffsetMapper2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 $targetOffset;
    final o90 this$0;

    public ScrollOffsetMapper2(o90 outer) {
        super(1);
        this.this$0 = outer;
        this.$targetOffset = jv.t;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        o90 outer = this.this$0;
        // The entry is looked up in outer.e by the current value of outer.a.d. A missing entry
        // gives size 0.
        zkd entry = (zkd) outer.e.g(((vad) outer.a.d).getValue());
        long size;
        if (entry != null) {
            size = ((ge6) entry.getValue()).a;
        } else {
            size = 0L;
        }
        long offset = intValue;
        // the offset is packed into both the high and the low half of the long
        return (Integer) this.$targetOffset.invoke(-(int) (outer.d(offset & 0xffffffffL | offset << 32, size) >> 32) + (int) (size >> 32));
    }
}
