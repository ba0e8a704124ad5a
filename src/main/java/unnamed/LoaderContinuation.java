/*
 * Holds the suspended state of SerializableForwarder.b, meaning its label, saved locals and
 * result.
 */
package unnamed;

public final class LoaderContinuation extends tw2 {
    int label;

    Object result;
    Object L$0;

    int I$0;
    final SerializableForwarder this$0;
    Object L$1;
    Object L$2;
    Object L$3;

    public LoaderContinuation(SerializableForwarder serializableForwarder, rw2 continuation) {
        super(continuation);
        this.this$0 = serializableForwarder;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit on the label marks the next call to b as a resume with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
