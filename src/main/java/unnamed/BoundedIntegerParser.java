/*
 * Parses a run of decimal digits within a length window into an int, negates it if asked, and
 * hands it to a ValueConverter. The constructor rejects a fixed length outside 1 to 9.
 * createResult reports input that is too long, too short or overflowing as separate results.
 */
package unnamed;

public final class BoundedIntegerParser extends LookupSpec {
    public final ValueConverter converter;
    public final Integer maxLength2;
    public final Integer minLength;
    public final boolean signed;

    public BoundedIntegerParser(Integer minLength, Integer maxLength, ValueConverter converter, String name, boolean negate) {
        // When both bounds are equal, that fixed length goes to the base class; otherwise the base
        // class gets null.
        super(minLength.equals(maxLength) ? minLength : null, name);
        this.minLength = minLength;
        this.maxLength2 = maxLength;
        this.converter = converter;
        this.signed = negate;
        // Nine digits always fit in an int, since 999999999 is below Integer.MAX_VALUE.
        if (minLength.equals(maxLength) && !new kotlin.ranges.IntRange(1, 9).contains(minLength)) {
            ActionDispatcher3.throwIllegalArgument("Invalid length for field ", name, ": ", minLength);
            throw null;
        }
    }

    @Override
    public final NamedItem createResult(Object target, CharSequence charSequence, int start, int end) {
        Integer num = this.maxLength2;
        // A null maxLength2 means no upper bound. Example: min 2, max 4 and a span of 5 chars
        // returns DigitsConstraint(4, 3).
        if (num != null && end - start > num.intValue()) {
            return new DigitsConstraint(num.intValue(), (byte) 3);
        }
        if (end - start < this.minLength.intValue()) {
            return new DigitsConstraint(this.minLength.intValue(), (byte) 2);
        }
        Integer num2 = 0;
        while (true) {
            if (start >= end) {
                break;
            }
            // Each character is taken as a digit and folded in as value*10 plus digit. For "42"
            // that is 0*10+4=4, then 4*10+2=42.
            num2 = Integer.valueOf((num2.intValue() * 10) + (charSequence.charAt(start) - '0'));
            // A negative value means the number overflowed
            if (num2.intValue() < 0) {
                num2 = null;
                break;
            }
            start++;
        }
        if (num2 == null) {
            return Bias.NOT_PARSED;
        }
        // Negation happens after parsing, so signed input "7" yields -7. A null from the converter
        // is returned as null rather than wrapped.
        Integer valueOf = Integer.valueOf(this.signed ? -num2.intValue() : num2.intValue());
        Object convert = this.converter.convert(target, valueOf);
        if (convert == null) {
            return null;
        }
        return new ValueHolder3(convert);
    }
}
