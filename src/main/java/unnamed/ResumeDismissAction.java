/*
 * No-argument action that resumes a snackbar holder's continuation with DismissResult.Dismissed.
 * The kind byte changes only the value returned, not the resume step.
 */
package unnamed;

public final class ResumeDismissAction implements NoArgAction {
    public final byte kind;
    public final GalleryItemState owner;

    public ResumeDismissAction(GalleryItemState galleryItemState, byte b) {
        this.kind = b;
        this.owner = galleryItemState;
    }

    /**
     * Both kinds resume with Dismissed only while the continuation's state is a
     * DismissableContinuation. owner must be a SnackbarDataHolder. Kind 0 returns TRUE; any other
     * kind returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        byte b = this.kind;
        DismissResult dismissResult = DismissResult.Dismissed;
        GalleryItemState galleryItemState = this.owner;
        switch (b) {
            case 0:
                zq1 cancellableContinuation = ((SnackbarDataHolder) galleryItemState).continuation;
                // If the state is anything other than a DismissableContinuation, no resume
                // happens, but the kind's return value is still produced.
                if (cancellableContinuation.getState() instanceof DismissableContinuation) {
                    cancellableContinuation.resumeWith(dismissResult);
                }
                return Boolean.TRUE;
            default:
                zq1 cancellableContinuation2 = ((SnackbarDataHolder) galleryItemState).continuation;
                if (cancellableContinuation2.getState() instanceof DismissableContinuation) {
                    cancellableContinuation2.resumeWith(dismissResult);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
