/*
 * Reads and writes JSON numbers, with numberType passed to HashUtils.readNumber to pick how a
 * number token is read.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class NumberTypeAdapter extends ValueAdapter {
    /**
     * The shared factory wraps an adapter whose numberType is 2.
     */
    public static final NumberAdapterFactory FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(2), (byte) 0);
    public final int numberType;

    public NumberTypeAdapter(int i) {
        this.numberType = i;
    }

    @Override // unnamed.ValueAdapter
    public final Object read(JsonTokenReader reader) {
        int token = reader.peekToken();
        int kind = EnumOrdinals.ordinal(token);
        // Token kinds 5 and 6 are read as numbers, and kind 8 consumes a JSON null and yields
        // null. Every other kind throws a JsonSyntaxException that names the token and the reader
        // path.
        if (kind == 5 || kind == 6) {
            return HashUtils.readNumber(this.numberType, reader);
        }
        if (kind == 8) {
            reader.nextNull();
            return null;
        }
        throw new JsonSyntaxException("Expecting number, got: " + CommonUtils.tokenName(token) + "; at path " + reader.getPath(false));
    }

    @Override // unnamed.ValueAdapter
    public final void write(JsonTokenWriter writer, Object obj) {
        // The value is cast to Number, so writing a non-Number throws ClassCastException.
        writer.value((Number) obj);
    }
}
