/*
 * Holds a request source, a listener holder and options, set once in the constructor without
 * checks.
 */
package unnamed;

public final class MediaRequest {
    public final RequestSource source;
    public final TaggedHolder2 listener;
    public final RequestOptions options;

    public MediaRequest(RequestSource source, TaggedHolder2 listener, RequestOptions options) {
        this.source = source;
        this.listener = listener;
        this.options = options;
    }
}
