/*
 * Suspend lambda that calls the captured action with the captured Uri. invoke builds a fresh copy
 * bound to the given continuation and at once runs invokeSuspend on it with Unit. The body has no
 * suspension point, so it finishes before invoke returns Unit. The first argument to invoke is
 * ignored.
 */
package unnamed;

import android.net.Uri;

public final class UriSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 action;
    public final Uri uri;

    public UriSuspendLambda(kotlin.jvm.functions.Function1 action, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Copies the captured action and Uri, binding only the new completion.
        return new UriSuspendLambda(this.action, this.uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UriSuspendLambda lambda = new UriSuspendLambda(this.action, this.uri, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws when the resumed value is a failure result, before the action runs.
        kotlin.ResultKt.throwOnFailure(obj);
        this.action.invoke(this.uri);
        return kotlin.Unit.INSTANCE;
    }
}
