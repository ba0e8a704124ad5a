/*
 * Keeps the suspended state of ResourceLoader2.loadDrawable (label, last result and four saved
 * objects) and resumes by calling that method again with itself.
 */
package unnamed;

public final class ContinuationWithLabels extends Continuation2 {
    final ResourceLoader2 resourceLoader;

    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;

    public ContinuationWithLabels(ResourceLoader2 loader, Continuation2 continuation) {
        super(continuation);
        this.resourceLoader = loader;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering; loadDrawable gets null arguments, so
        // anything it needs on resumption must come from this object's fields.
        this.label |= 0x80000000;
        return this.resourceLoader.loadDrawable(null, null, this);
    }
}
