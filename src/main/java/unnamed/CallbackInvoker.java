/*
 * Captures the twenty arguments of one ComposeUiHelpers.RichErrorTextFieldWithLabel call so the
 * same call can be replayed later. The constructor only stores its arguments, and invoke hands
 * them back unchanged together with the composer it receives. The one value that is not passed
 * through as an argument is maxAttempts, which becomes the flags argument instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
/**
 * Calls {@code ComposeUiHelpers.RichErrorTextFieldWithLabel} again with the captured arguments.
 */
public final class CallbackInvoker implements bg5 {

    public final String name;

    public final nf5 handler;

    public final ri8 scope;

    public final boolean retainOnFailure;

    public final boolean cancellable;

    public final rhe dispatcher;

    public final bg5 delegate;

    public final rhe fallbackDispatcher;

    public final byte priority;

    public final q4g request;

    public final su6 requestBody;

    public final ju6 response;

    public final int retryCount;

    public final qp8 sink;

    public final suc clock;

    public final jde executor;

    public final boolean verbose;

    public final nf5 onComplete;

    public final int timeoutMs;

    /**
     * Not forwarded as a plain argument. invoke uses it only to derive the final flags argument.
     */
    public final int maxAttempts;

    public CallbackInvoker(String name, nf5 handler, ri8 scope, boolean retainOnFailure, boolean cancellable, rhe dispatcher, bg5 delegate, rhe fallbackDispatcher, int priority, q4g request, su6 requestBody, ju6 response, int retryCount, qp8 sink, suc clock, jde executor, boolean verbose, nf5 onComplete, int timeoutMs, int maxAttempts) {
        this.name = name;
        this.handler = handler;
        this.scope = scope;
        this.retainOnFailure = retainOnFailure;
        this.cancellable = cancellable;
        this.dispatcher = dispatcher;
        this.delegate = delegate;
        this.fallbackDispatcher = fallbackDispatcher;
        // The int argument is narrowed to a byte, so a value outside -128..127 wraps. For example,
        // 200 is stored as -56.
        this.priority = (byte) priority;
        this.request = request;
        this.requestBody = requestBody;
        this.response = response;
        this.retryCount = retryCount;
        this.sink = sink;
        this.clock = clock;
        this.executor = executor;
        this.verbose = verbose;
        this.onComplete = onComplete;
        this.timeoutMs = timeoutMs;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The composer must be an Composer. The second argument must be a non-null Integer, but its
        // value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // Bit 0 is forced on before bwa.Y derives the flags. For example, a maxAttempts of 6 is
        // passed to bwa.Y as 7.
        int changedFlags = bwa.Y(this.maxAttempts | 1);
        // The argument order must match the target's parameter list exactly. timeoutMs is the last
        // forwarded field, and the composer and flags follow it.
        ComposeUiHelpers.RichErrorTextFieldWithLabel(this.name, this.handler, this.scope, this.retainOnFailure, this.cancellable, this.dispatcher, this.delegate, this.fallbackDispatcher, this.priority, this.request, this.requestBody, this.response, this.retryCount, this.sink, this.clock, this.executor, this.verbose, this.onComplete, this.timeoutMs, composer, changedFlags);
        return zff.a;
    }
}
