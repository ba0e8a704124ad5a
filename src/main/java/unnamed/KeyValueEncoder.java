/*
 * Writes a KeyValue entry into an EncoderContext as two string fields, "key" first and then
 * "value", reading both from the entry after casting it to KeyValueData; the shared INSTANCE holds
 * no state.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements ValueEncoder {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final FieldKey KEY = FieldKey.of("key");
    public static final FieldKey VALUE = FieldKey.of("value");

    @Override
    public final void encode(Object obj, Object dataEncoder) throws IOException {
        KeyValue entry = (KeyValue) obj;
        EncoderContext context = (EncoderContext) dataEncoder;
        String str = ((KeyValueData) entry).key;
        context.add(KEY, str);
        String str2 = ((KeyValueData) entry).value;
        context.add(VALUE, str2);
    }
}
