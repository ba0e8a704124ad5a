/*
 * Continuation for HashSigner.computeSignature. It stores the resumed result, marks label as
 * resuming, and returns whatever computeSignature returns.
 */
package unnamed;

public final class HashSignerContinuation extends Continuation2 {
    Object cachedValue;
    int label;
    Object result;
    final HashSigner owner;

    public HashSignerContinuation(HashSigner hashSigner, Continuation2 continuation) {
        super(continuation);
        this.owner = hashSigner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeSignature(this);
    }
}
