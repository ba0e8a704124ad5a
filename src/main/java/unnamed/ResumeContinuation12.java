/*
 * Holds the saved locals, the step label and the last result of a suspended fetchThumbnailUrl call
 * so that the call can resume.
 */
package unnamed;

/**
 * Continuation state for PlayOptionsApi.fetchThumbnailUrl.
 */
public final class ResumeContinuation12 extends Continuation2 {
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    int label;
    Object result;
    final PlayOptionsApi owner;

    public ResumeContinuation12(PlayOptionsApi owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        // Passing this object back into fetchThumbnailUrl lets the method continue from the saved
        // label instead of starting anew.
        return this.owner
                .fetchThumbnailUrl(null, this);
    }
}
