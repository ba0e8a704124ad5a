/*
 * Converts a ValuePair into a kotlinx LocalDateTime, taking the date from the pair's left part and
 * the time from its right part.
 */
package unnamed;

import kotlinx.datetime.LocalDateTime;

public final class LocalDateTimeConverter extends ConverterBase {
    public final ValueSource source;

    public LocalDateTimeConverter(ValueSource source) {
        this.source = source;
    }

    @Override
    public final ValueSource getSource() {
        return this.source;
    }

    @Override
    public final ValueBase getValueType() {
        // Every instance reports the same shared ConverterFactory.INSTANCE as its value type.
        return ConverterFactory.INSTANCE;
    }

    @Override
    public final Object convert(ValueBase value) {
        ValuePair type = (ValuePair) value;
        // A null value throws here, before either part is read.
        type.getClass();
        return new LocalDateTime(type.left.toLocalDate(), type.right.toLocalTime());
    }
}
