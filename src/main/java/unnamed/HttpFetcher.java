/*
 * Sends HTTP requests through a lazily supplied client and dispatches non-empty batches to
 * coroutines launched on its own scope. The scope joins a fresh job with the context holder
 * restricted by limitedTo(1). fetchUrl reports outcomes as values rather than thrown exceptions.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class HttpFetcher {
    public final TaggedHolder reporter;
    public final CoroutineContextHolder logger;
    public final ga7 clientProvider;
    public final CoroutineScope scope;

    public HttpFetcher(ga7 clientProvider, TaggedHolder reporter, CoroutineContextHolder logger, CoroutineContextHolder contextHolder) {
        // Rejects null holders with NullPointerException; the client provider is not checked here.
        reporter.getClass();
        logger.getClass();
        contextHolder.getClass();
        this.reporter = reporter;
        this.logger = logger;
        this.clientProvider = clientProvider;
        scope = CoroutineScopeKt.CoroutineScope(ComposeUtils2.combine(CoroutineLauncher.newJob(), contextHolder.limitedTo(1)));
    }

    public final Object fetchUrl(String str) {
        Object res;
        try {
            // The client is taken from the provider on every call, not at construction.
            q69 client = (q69) this.clientProvider.getValue();
            RequestBuilder2 builder = new RequestBuilder2();
            builder.url(str);
            NetworkRequest2 networkRequest = new NetworkRequest2(builder);
            client.getClass();
            lxa call = new lxa(client, networkRequest, false);
            bdb response = FirebasePerfOkHttpClient.execute(call);
            try {
                // On success the shared unit value is returned; otherwise the status code becomes
                // the failure message, for example "http code 404".
                if (response.q) {
                    res = zff.a;
                } else {
                    String url = "http code " + response.d;
                    RuntimeException runtimeException = new RuntimeException(url);
                    res = new FailureResult(runtimeException);
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } catch (Throwable ex) {
                    // Closes the response with the throwable attached before rethrowing, so the
                    // response is not left open.
                    CloseablesKt.closeWithCause(response, t);
                    throw ex;
                }
            }
            response.close();
        } catch (Exception exception) {
            // Exceptions from building, executing or closing come back as a FailureResult instead
            // of propagating.
            return new FailureResult(exception);
        }
        return res;
    }

    public final void sendBatch(BatchType anEnum, ArrayList arrayList) {
        // An empty batch launches no task.
        if (arrayList.isEmpty()) {
            ErrorReporterInstance reporters3 = (ErrorReporterInstance) this.reporter.value;
            anEnum.name();
            reporters3.getClass();
        } else {
            SendBatchTask coroutine = new SendBatchTask(arrayList, this, anEnum, null);
            CoroutineLauncher.launch(this.scope, null, null, coroutine, 3);
        }
    }
}
