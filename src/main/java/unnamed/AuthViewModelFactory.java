/*
 * Factory whose create call ignores the requested class and returns a new AuthViewModel3 each
 * time, all sharing the one authorization manager given to the constructor.
 */
package unnamed;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;

public final class AuthViewModelFactory implements ViewModelFactory {
    public final RuPassAuthorizationManager authManager;

    public AuthViewModelFactory(RuPassAuthorizationManager ruPassAuthorizationManager) {
        this.authManager = ruPassAuthorizationManager;
    }

    @Override
    public final ViewModelResult create(Class cls) {
        return new AuthViewModel3(this.authManager);
    }
}
