/*
 * A view model whose lifetime is tied to a RuPassAuthorizationManager. On construction it turns
 * the manager's auth state into a state flow and hands each emission to an
 * AuthEventHandlerContinuation, collected in this view model's scope. On clearing it resets the
 * manager's auth state to IdleAction and then launches a cleanup coroutine on the manager's IO
 * scope.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import java.util.Objects;

import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager;

public final class AuthViewModel3 extends CloseableViewModel {

    public final RuPassAuthorizationManager authManager;
    public final FlaggedSubscriber channel;
    public final EventFlow eventFlow;

    public boolean isInitialized;

    public AuthViewModel3(RuPassAuthorizationManager authManager) {
        Objects.requireNonNull(authManager);
        this.authManager = authManager;

        eventFlow = new EventFlow();
        channel = new FlaggedSubscriber();

        var authState = FlowUtils.asStateFlow(authManager.authState);
        var handler = new AuthEventHandlerContinuation(this, null);
        var innerHandler = FlowKt.onEach(authState, handler);
        FlowKt.launchIn(innerHandler, ViewModelScopes.getViewModelScope(this));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        var authManager = this.authManager;
        // The state is reset first and the cleanup coroutine is launched after it, so the idle
        // state is already set before any cleanup work starts.
        authManager.authState.updateState(null, IdleAction.INSTANCE);
        CoroutineLauncher.launch(authManager.ioScope, null, null,
                new CleanupContinuation(authManager, null), 3);
    }
}
