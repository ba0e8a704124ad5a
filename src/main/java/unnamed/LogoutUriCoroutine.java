/*
 * Builds a logout URI and hands it to a callback, running as a Kotlin suspend lambda. The config
 * flag from the factory decides which of the two URI builders is used. The body never suspends, so
 * the callback runs during invokeSuspend.
 */
package unnamed;

import android.net.Uri;

import ru.ralveto.sdk.businesslayer.UriFactory;
import ru.ralveto.sdk.objects.GidLogoutParams;

public final class LogoutUriCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final UriFactory factory;
    public final OneArgFunction callback;
    public final GidLogoutParams params;

    public LogoutUriCoroutine(UriFactory factory, GidLogoutParams params,
                              OneArgFunction callback, Continuation completion) {
        super(2, completion);
        this.factory = factory;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. The new lambda shares the same factory, params and
        // callback and differs only in its continuation.
        return new LogoutUriCoroutine(this.factory, this.params, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and runs it directly. Unit is returned
        // whatever the callback does with the URI.
        LogoutUriCoroutine logoutUriCoroutine =
                (LogoutUriCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        logoutUriCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.L(obj);
        boolean useKeycloak = this.factory.getConfig().getUseKeycloak();
        UriFactory uriFactory = this.factory;
        // When getUseKeycloak is true, createKeycloakLogoutUri is used; otherwise
        // createSSOLogoutUri is used. Both get the same params.
        Uri uri = useKeycloak ? uriFactory.createKeycloakLogoutUri(this.params) :
                uriFactory.createSSOLogoutUri(this.params);
        this.callback.invoke(uri);
        return Unit.a;
    }
}
