/*
 * Parses an optional sign at position i: '-' calls the setter with true and '+' calls it with
 * false, each returning i+1 as an Integer.
 */
package unnamed;

public final class SignParser implements TextFormatter {
    public final SignSetter setter;
    public final String label;

    public SignParser(SignSetter signSetter, String str) {
        this.setter = signSetter;
        this.label = str;
    }

    @Override
    public final Object format(ValueBase receiver, CharSequence sequence, int i) {
        if (i < sequence.length()) {
            char charAt = sequence.charAt(i);
            SignSetter signSetter = this.setter;
            if (charAt == '-') {
                signSetter.invoke(receiver, Boolean.TRUE);
                return Integer.valueOf(i + 1);
            } else if (charAt == '+') {
                signSetter.invoke(receiver, Boolean.FALSE);
                return Integer.valueOf(i + 1);
            } else {
                // Any other char yields an IndexedValue2 holding i and a SignPart with that char,
                // and the setter is not called.
                SignPart part = new SignPart(this, charAt);
                return new IndexedValue2(i, part);
            }
        }
        // At or past the end, returns i unchanged without calling the setter.
        return Integer.valueOf(i);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
