/*
 * Builds an end-of-input error message that names the parser's unparsed remainder; the text is
 * rebuilt, and remainingInput read again, on every invoke.
 */
package unnamed;

public final class UnexpectedEndMessageProvider extends LambdaBase implements NoArgAction {
    final InputParser parser;

    public UnexpectedEndMessageProvider(InputParser inputParser) {
        super(0);
        this.parser = inputParser;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        return "Unexpected end of input: yet to parse ".concat(this.parser.remainingInput());
    }
}
