package unnamed;

public class FloatTypeAdapter extends q9f {
    @Override
    public final Object b(ym6 reader) {
        // Token 9 is consumed with nextNull. Any other token is read as a double and narrowed to
        // float.
        if (reader.s() == 9) {
            reader.nextNull();
            return null;
        } else {
            return (float)reader.nextDouble();
        }
    }

    @Override
    public final void c(kn6 writer, Object value) {
        Number n = (Number)value;
        if (n == null) {
            writer.n();
        } else {
            // Non-Float numbers are narrowed to float before writing.
            writer.H(n instanceof Float ? n : n.floatValue());
        }
    }
}
