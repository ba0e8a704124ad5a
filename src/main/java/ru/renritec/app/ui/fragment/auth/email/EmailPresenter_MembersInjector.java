/*
 * Field-injects an existing EmailPresenter with a context, an authorization manager, a network
 * executor, an analytics manager and a sync manager. The constructor and create only store the
 * five providers, and injectMembers resolves them by calling get on each one and writing the
 * result straight into the presenter's fields. Those fields therefore must be assignable from this
 * package. The authorization provider is used twice, filling both authorizationManager and
 * authManager.
 */
package ru.renritec.app.ui.fragment.auth.email;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class EmailPresenter_MembersInjector implements MembersInjector<EmailPresenter> {

    /**
     * These fields hold providers rather than values, so nothing is resolved until injectMembers
     * runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AuthorizationManager> authorizationManagerProvider;
    private final Provider<RtNetworkExecutor> networkExecutorProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;

    public EmailPresenter_MembersInjector(
            Provider<Context> contextProvider,
            Provider<AuthorizationManager> authorizationManagerProvider,
            Provider<RtNetworkExecutor> networkExecutorProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<SyncManager> syncManagerProvider) {
        this.contextProvider = contextProvider;
        this.authorizationManagerProvider = authorizationManagerProvider;
        this.networkExecutorProvider = networkExecutorProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    public static MembersInjector<EmailPresenter> create(Provider<Context> contextProvider,
                                                         Provider<AuthorizationManager> authorizationManagerProvider,
                                                         Provider<RtNetworkExecutor> networkExecutorProvider,
                                                         Provider<AnalyticsManager> analyticsManagerProvider,
                                                         Provider<SyncManager> syncManagerProvider) {
        // Arguments are passed on in the same order the constructor declares them. Swapping two
        // providers of the same type would compile without error.
        return new EmailPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider);
    }

    @Override
    public void injectMembers(EmailPresenter instance) {
        // A null presenter is rejected before any provider is consulted, so no field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in the order written. If a provider throws, the fields set earlier
        // keep their values and the later ones stay unset.
        instance.context = contextProvider.get();
        instance.authorizationManager = authorizationManagerProvider.get();
        instance.networkExecutor = networkExecutorProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        // This is a second get on the authorization provider. Whether authManager and
        // authorizationManager end up as the same object depends on how that provider is scoped.
        instance.authManager = authorizationManagerProvider.get();
        instance.syncManager = syncManagerProvider.get();
    }
}
