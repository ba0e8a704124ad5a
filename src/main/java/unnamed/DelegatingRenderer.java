/*
 * Forwards each render call, with its callback and integer argument unchanged, to the wrapped
 * RenderDelegate.
 */
package unnamed;

public final class DelegatingRenderer
        implements
                RenderTarget {
    public final RenderDelegate delegate;

    public DelegatingRenderer(RenderDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void render(
            final PendingCallback pendingCallback,
            final int b) {
        delegate.render(pendingCallback, b);
    }
}
