/*
 * No-argument function that returns the integer hash given at construction, boxed, on every call.
 */
package unnamed;

public final class FocusedChildHashProvider extends LambdaBase implements NoArgAction {

    final int previouslyFocusedChildHash;

    public FocusedChildHashProvider(int hash) {
        super(0);
        previouslyFocusedChildHash = hash;
    }

    @Override
    public final Object invoke() {
        return previouslyFocusedChildHash;
    }
}
