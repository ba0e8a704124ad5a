/*
 * Writes any non-null value as its toString text, passing on the flag chosen at construction; a
 * null value writes nothing.
 */
package unnamed;

public final class BooleanSerializer2 extends DelayHelper2 {
    public final boolean bigNumberToString;

    public BooleanSerializer2(boolean z) {
        this.bigNumberToString = z;
    }

    @Override
    public final void write(ValueWriter writer, Object obj) {
        if (obj == null) {
            return;
        }
        writer.writeValue(obj.toString(), null, this.bigNumberToString);
    }
}
