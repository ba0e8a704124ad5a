/*
 * Resolves an AuthSessionManager and a Callback3 from the given Koin scope once, at construction;
 * sendResult posts a SignInSuccess event carrying false and the given flag.
 */
package unnamed;

public final class ConsentController implements ConsentHandler {
    public final AuthSessionManager eventBus;
    public final Callback3 consentStore;

    public ConsentController(org.koin.core.scope.Scope scope) {
        this.eventBus = (AuthSessionManager) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthSessionManager.class), null, null);
        this.consentStore = (Callback3) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Callback3.class), null, null);
    }

    public final void sendResult(boolean z) {
        this.eventBus.post(new SignInSuccess(false, z));
    }
}
