/*
 * Event2 implementation that carries a single ViewState and returns it unchanged from getDelegate.
 */
package unnamed;

public final class ViewStateHolder implements Event2 {

    public final ViewState delegate;

    public ViewStateHolder(ViewState delegate) {
        this.delegate = delegate;
    }

    public final ViewState getDelegate() {
        return this.delegate;
    }
}
