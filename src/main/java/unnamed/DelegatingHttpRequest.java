/*
 * Request view that swaps in its own RequestCallContext while forwarding headers, attributes,
 * content, coroutine context, method and URL to a wrapped ScopeSnapshot. Each forwarding getter
 * asks the delegate on every call rather than storing a value.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.Url;

public final class DelegatingHttpRequest implements ScopeSnapshot {
    public final RequestCallContext callContext;
    /**
     * Source of every property except the call context.
     */
    public final ScopeSnapshot delegate;

    public DelegatingHttpRequest(RequestCallContext requestCallContext, ScopeSnapshot scopeSnapshot) {
        this.delegate = scopeSnapshot;
        this.callContext = requestCallContext;
    }

    @Override
    public final Constants2 getHeaders() {
        return this.delegate.getHeaders();
    }

    /**
     * Returns the replacement context given to the constructor, not the delegate's own.
     */
    @Override
    public final ScopeContext getCallContext() {
        return this.callContext;
    }

    @Override
    public final InstanceRegistry getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public final RequestContent getContent() {
        return this.delegate.getContent();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }

    @Override
    public final RequestMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public final Url getUrl() {
        return this.delegate.getUrl();
    }
}
