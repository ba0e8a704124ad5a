/*
 * Resumption object for the repository's profile fetch: it records the resumed result and calls
 * fetchProfile again with itself.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.Serializable;

public final class SuspendInvokeContinuation extends Continuation2 {
    int label;
    Object result;
    final PlaylistRepository repository;
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;

    public SuspendInvokeContinuation(PlaylistRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets the sign bit and keeps the other bits; a non-suspended result is returned
        // wrapped in ResultWrapper3, the suspension marker as is.
        this.label |= Integer.MIN_VALUE;
        Serializable fetchProfile = this.repository.fetchProfile(null, this);
        return fetchProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchProfile : new ResultWrapper3(fetchProfile);
    }
}
