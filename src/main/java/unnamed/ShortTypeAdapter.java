/*
 * A Gson-style adapter that reads JSON numbers into Short and writes Short values, with JSON null
 * mapped both ways.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public class ShortTypeAdapter extends q9f {
    @Override
    public final Object b(ym6 reader) {
        // 9 is the null token
        if (reader.s() == 9) {
            reader.nextNull();
            return null;
        }
        int nextInt;
        try {
            nextInt = reader.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // The accepted range is -32768 to 65535. Values above 32767 wrap in the cast, so 65535,
        // for example, yields -1. Anything outside the range throws JsonSyntaxException including
        // the reader's path.
        if (nextInt > 65535 || nextInt < -32768) {
            throw new JsonSyntaxException(StringBuildersKt.newBuilderWithIntAndStrings(nextInt, "Lossy conversion from ", " to short; at path ").append(reader.g(true)).toString());
        }
        return (short) nextInt;
    }

    @Override
    public final void c(kn6 writer, Object value) {
        Number number = (Number) value;
        if (number == null) {
            writer.n();
            return;
        }
        // Non-null numbers are narrowed with shortValue() before being written.
        writer.C(number.shortValue());
    }
}
