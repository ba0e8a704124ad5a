/*
 * Converter for UTC offsets whose read casts the value to MutableUtcOffset, fails with
 * NullPointerException on null through getClass, and returns toUtcOffset(); the base is always
 * ValueBases.DEFAULT.
 */
package unnamed;

public final class ReaderAdapter extends ConverterBase {
    public final ValueSource source;

    public ReaderAdapter(ValueSource source) {
        this.source = source;
    }

    @Override
    public final ValueSource getSource() {
        return this.source;
    }

    @Override
    public final ValueBase getBase() {
        return ValueBases.DEFAULT;
    }

    @Override
    public final Object read(ValueBase valueBase) {
        MutableUtcOffset offset = (MutableUtcOffset) valueBase;
        offset.getClass();
        return offset.toUtcOffset();
    }
}
