/*
 * Request snapshot: the constructor takes the method, URL, content, headers and attributes from an
 * AdRequest and keeps the call, and each getter returns one stored value.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import io.ktor.http.Url;

public final class RequestDataImpl implements ScopeSnapshot {
    public final ScopeContext call;
    public final HttpMethod method;
    public final Url url;
    public final InstanceRegistry attributes;
    /**
     * Holds the AdRequest headers and is the value getHeaders returns.
     */
    public final RequestHeaders executionContext;
    public final OutgoingContent content;

    /**
     * The AdRequest fields are read only here, so reassigning them later does not change this
     * snapshot, though the referenced objects are the same instances.
     */
    public RequestDataImpl(ScopeContext scopeContext, AdRequest adRequest) {
        this.call = scopeContext;
        this.method = adRequest.method;
        this.url = adRequest.url;
        this.content = adRequest.content;
        this.executionContext = adRequest.headers;
        this.attributes = adRequest.attributes;
    }

    @Override
    public final Constants2 getHeaders() {
        return this.executionContext;
    }

    @Override
    public final ScopeContext getCall() {
        return this.call;
    }

    @Override
    public final InstanceRegistry getAttributes() {
        return this.attributes;
    }

    @Override
    public final OutgoingContent getContent() {
        return this.content;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Not stored: it is read from the call on each request, so it always reflects the call's
        // current context.
        return this.call.getCoroutineContext();
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }
}
