/*
 * An immutable stack frame value whose five fields together define its equality, hash and text
 * form.
 */
package unnamed;

public final class Frame2 extends FrameBase {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame2(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any FrameBase is cast to Frame2 and compared field by field; symbol is dereferenced, so
        // it must be non-null, while file may be null on both sides.
        if (obj instanceof FrameBase) {
            Frame2 frame2 = (Frame2)((FrameBase)obj);
            return this.pc == frame2.pc && this.symbol
                    .equals(frame2.symbol) && (this.file == null ? frame2.file == null : this.file
                    .equals(frame2.file)) && this.offset == frame2.offset && this.importance == frame2.importance;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.pc;
        // Each long is folded into an int by XOR of its high and low halves, then each field is
        // XORed in and the running value multiplied by 1000003; for example pc = 1 gives (1 ^
        // 1000003) * 1000003 as the start.
        int i6 = ((int)(l ^ l >>> 32) ^ 1000003) * 1000003;
        String string2 = this.symbol;
        i6 = (i6 ^ string2.hashCode()) * 1000003;
        string2 = this.file;
        i6 = (i6 ^ (string2 == null ? 0 : string2.hashCode())) * 1000003;
        l = this.offset;
        return ((int)(l ^ l >>> 32) ^ i6) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Frame{pc=");
        stringBuilder.append(this.pc);
        stringBuilder.append(", symbol=");
        stringBuilder.append(this.symbol);
        stringBuilder.append(", file=");
        stringBuilder.append(this.file);
        stringBuilder.append(", offset=");
        stringBuilder.append(this.offset);
        stringBuilder.append(", importance=");
        // A null file prints as "null".
        return StringBuildersKt.appendIntAndToString(stringBuilder, this.importance, "}");
    }
}
