package unnamed;

import android.net.Uri;

public final class UriSuspendLambda extends k1e implements bg5 {
    public final nf5 action;
    public final Uri uri;

    public UriSuspendLambda(nf5 action, Uri uri, rw2 continuation) {
        super(2, continuation);
        this.action = action;
        this.uri = uri;
    }

    @Override
    public final rw2 create(Object value, rw2 completion) {
        return new UriSuspendLambda(this.action, this.uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is ignored and p2 becomes the continuation. Returns unit rather than the result of
        // invokeSuspend.
        UriSuspendLambda lambda = new UriSuspendLambda(this.action, this.uri, (rw2) p2);
        zff unit = zff.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before action runs.
        CoroutineScopeAware.throwOnFailure(obj);
        this.action.invoke(this.uri);
        return zff.a;
    }
}
