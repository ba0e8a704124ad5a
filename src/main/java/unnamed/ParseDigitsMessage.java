/*
 * Lazily builds an error message that reports how many consecutive digits were found against what
 * the parser expects.
 */
package unnamed;

public final class ParseDigitsMessage extends LambdaBase implements NoArgAction {
    final kotlin.jvm.internal.Ref.IntRef digitsInRow;
    final InputParser parser;

    public ParseDigitsMessage(kotlin.jvm.internal.Ref.IntRef digitsInRow, InputParser inputParser) {
        super(0);
        this.digitsInRow = digitsInRow;
        this.parser = inputParser;
    }

    @Override
    public final Object invoke() {
        // The count is read from the shared IntRef at invoke time, so the message shows the value
        // at that moment, not at construction.
        return "Only found " + this.digitsInRow.element + " digits in a row, but need to parse " + this.parser.describeExpected();
    }
}
