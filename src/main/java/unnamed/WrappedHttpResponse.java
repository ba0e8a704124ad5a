/*
 * Presents an existing response with its call, headers and body source replaced. Request and
 * response times, version and status pass through to the wrapped response, while the coroutine
 * context is read from it once at construction.
 */
package unnamed;

import io.ktor.util.date.GMTDate;

public final class WrappedHttpResponse extends FlowValue2 {

    public final ScopedViewModelFactory call;
    public final FlowValue2 response;
    public final OneArgFunction bodyProvider;
    public final Constants2 headers;
    public final CoroutineContext2 coroutineContext;

    public WrappedHttpResponse(ScopedViewModelFactory call, FlowValue2 response, OneArgFunction bodyProvider, Constants2 headers) {
        this.call = call;
        this.response = response;
        this.bodyProvider = bodyProvider;
        this.headers = headers;
        // Captured once, so later reads do not go back to the wrapped response.
        this.coroutineContext = response.getCoroutineContext();
    }

    @Override
    public final Constants2 getHeaders() {
        return this.headers;
    }

    @Override
    public final SplitInput getBody() {
        // Calls bodyProvider with the wrapped response on every call; nothing is cached, so each
        // call runs the provider again.
        return (SplitInput) this.bodyProvider.invoke(this.response);
    }

    @Override
    public final GMTDate getRequestTime() {
        return this.response.getRequestTime();
    }

    @Override
    public final ScopeContext getCall() {
        return this.call;
    }

    @Override
    public final GMTDate getResponseTime() {
        return this.response.getResponseTime();
    }

    @Override
    public final Version getVersion() {
        return this.response.getVersion();
    }

    @Override
    public final ProtocolVersion getStatus() {
        return this.response.getStatus();
    }

    @Override
    public final CoroutineContext2 getCoroutineContext() {
        return this.coroutineContext;
    }
}
