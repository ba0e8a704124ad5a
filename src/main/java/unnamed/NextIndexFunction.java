/*
 * A no-argument function that returns the next index of the owner's source, boxed as an Integer.
 */
package unnamed;

public final class NextIndexFunction extends LambdaBase implements NoArgAction {
    final IndexHolder owner;

    public NextIndexFunction(IndexHolder indexHolder) {
        super(0);
        this.owner = indexHolder;
    }

    @Override
    public final Object invoke() {
        // Every call advances the source, so calling this twice returns two different results.
        return Integer.valueOf(owner.source.nextIndex());
    }
}
