/*
 * Field-injects an existing LoginPresenter with six dependencies: context, authorization manager,
 * network executor, analytics manager, sync manager and an auth-options manager. The constructor
 * and create only keep the providers. Each injectMembers call asks every provider once and assigns
 * the result directly to the matching presenter field, which requires those fields to be writable
 * from this package.
 */
package ru.renritec.app.ui.fragment.auth.login;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {

    /**
     * Providers are stored rather than values, which defers every lookup until injection time.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AuthorizationManager> authorizationManagerProvider;
    private final Provider<RtNetworkExecutor> networkExecutorProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<AuthOptionsManager> authOptionsManagerProvider;

    public LoginPresenter_MembersInjector(
            Provider<Context> contextProvider,
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<RtNetworkExecutor> networkExecutorProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<AuthOptionsManager> authOptionsManagerProvider) {
        this.contextProvider = contextProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.networkExecutorProvider = networkExecutorProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.authOptionsManagerProvider = authOptionsManagerProvider;
    }

    public static MembersInjector<LoginPresenter> create(Provider<Context> contextProvider,
                                                         Provider<AuthorizationManager> authorizationManagerProvider,
                                                         Provider<RtNetworkExecutor> networkExecutorProvider,
                                                         Provider<AnalyticsManager> analyticsManagerProvider,
                                                         Provider<SyncManager> syncManagerProvider,
                                                         Provider<AuthOptionsManager> authOptionsManagerProvider) {
        // create forwards its six providers in the constructor's declared order. The parameters
        // for context and each manager are distinct types, but the order still has to match.
        return new LoginPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider, authOptionsManagerProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        // A null target throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run top to bottom. If one provider fails, earlier fields remain set and
        // later ones are left as they were.
        instance.context = contextProvider.get();
        instance.authorizationManager = authorizationManagerProvider.get();
        instance.networkExecutor = networkExecutorProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.syncManager = syncManagerProvider.get();
        // authOptionsManager is the only dependency here that the email presenter's injector
        // lacks. Each provider, including this one, is asked exactly once per call.
        instance.authOptionsManager = authOptionsManagerProvider.get();
    }
}
