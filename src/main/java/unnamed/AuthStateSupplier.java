/*
 * Produces one of two values from the authorization manager each time it is invoked. The kind
 * byte, fixed when the object is built, picks which value.
 */
package unnamed;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;

public final class AuthStateSupplier implements NoArgAction {
    public final byte kind;

    public final RuPassAuthorizationManager manager;

    public AuthStateSupplier(RuPassAuthorizationManager ruPassAuthorizationManager, byte b) {
        this.kind = b;
        this.manager = ruPassAuthorizationManager;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        RuPassAuthorizationManager ruPassAuthorizationManager = this.manager;
        // Kind 0 returns the current value of the user store's user flow. Any other kind converts
        // the current user with toUserInfo and passes the result to ild.a.
        switch (kind) {
            case 0:
                return (AuthState) ruPassAuthorizationManager.userStore.userFlow.getValue();
            default:
                return ild.a(RuPassAuthorizationManager.toUserInfo(ruPassAuthorizationManager.getUser()));
        }
    }
}
