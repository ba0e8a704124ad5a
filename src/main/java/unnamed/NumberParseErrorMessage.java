/*
 * Builds an error message only when invoke is called. The message quotes the unparsed string, the
 * label of the parser entry at index, and the error's label. An index out of range for the entries
 * fails only at that point.
 */
package unnamed;

public final class NumberParseErrorMessage extends LambdaBase implements NoArgAction {
    final String numberString;
    final InputParser parser;
    final int index;
    final NamedItem error;

    public NumberParseErrorMessage(String numberString, InputParser parser, int index, NamedItem error) {
        super(0);
        this.numberString = numberString;
        this.parser = parser;
        this.index = index;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "Can not interpret the string '" + numberString + "' as " + ((LookupSpec) parser.entries.get(index)).label + ": " + error.getLabel();
    }
}
