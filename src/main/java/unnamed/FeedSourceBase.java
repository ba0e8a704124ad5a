/*
 * Base for a feed source tied to a user session. It keeps the source description, a lazily created
 * state seeded from the initial item, a coroutine scope on the IO dispatcher, and the status code
 * of the last error. loadPage hands off to loadSource with false. isFinished is true once
 * markFinished has been called, or while the session is authorized and the source is marked as
 * authorized. onError pulls the status out of a network client exception into the volatile
 * statusCode, so reads from other threads see the latest value.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse;
import model.NetworkStatusCode;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResponse;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class FeedSourceBase implements SessionListener {
    public final CoroutineScope coroutineScope;
    public boolean finished;
    public volatile Integer statusCode;
    public final RenritecHostProvider repository;
    public final RtFeedSource source;
    public final SynchronizedLazy stateFlow;
    public final AuthStateProvider userSession;

    public RtResourceResponse response;

    public FeedSourceBase(RtFeedSource source, AuthStateProvider userSession, ResourceItem initialState, RenritecHostProvider repository) {
        this.source = source;
        this.userSession = userSession;
        this.repository = repository;
        // The lazy holder yields initialState on first read; getState casts the value back to
        // ResourceItem.
        this.stateFlow = new SynchronizedLazy((NoArgAction) () -> initialState);
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(CoroutineLauncher.supervisorJob()));
    }

    @Override
    public final RtFeedSource getSource() {
        return this.source;
    }

    @Override
    public final boolean isFinished() {
        // Authorization is checked on every call. A source therefore reports finished as soon as
        // the session becomes authorized, even if markFinished was never called.
        return isAuthorized() || this.finished;
    }

    @Override
    public final void markFinished() {
        this.finished = true;
    }

    public final void loadPage(kotlin.jvm.functions.Function1<Object, Unit> callback) {
        loadSource(false, callback);
    }

    @Override
    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final ResourceItem getState() {
        return (ResourceItem) this.stateFlow.getValue();
    }

    /**
     * A non-network error, or one with no response or no status, resets statusCode to null.
     * Otherwise the numeric status is stored. The callback and continuation are not used, and the
     * method returns Unit without suspending.
     */
    public Object onError(Throwable error, OneArgFunction callback, Continuation continuation) {
        NetworkClientException networkClientException = error instanceof NetworkClientException ? (NetworkClientException) error : null;
        NetworkClientResponse exceptionResponse = networkClientException != null ? networkClientException.getResponse() : null;
        NetworkStatusCode exceptionResponse2 = exceptionResponse != null ? exceptionResponse.getStatus() : null;
        this.statusCode = exceptionResponse2 != null ? Integer.valueOf(exceptionResponse2.getValue()) : null;
        return Unit.INSTANCE;
    }

    public final boolean isAuthorized() {
        // Both conditions must hold. Missing extra params, or an authorized value that is null or
        // false, gives false.
        if (AuthChecks.INSTANCE.isAuthorized(this.userSession)) {
            RtFeedExtraParams extraParams = this.source.getExtraParams();
            if (extraParams != null ? Objects2.isEqualTo(extraParams.getAuthorized(), Boolean.TRUE) : false) {
                return true;
            }
        }
        return false;
    }
}
