package ru.renritec.app.ui.fragment.auth.phone;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.resources.AppResourceManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

@QualifierMetadata
@DaggerGenerated
public final class PhoneMainPresenter_MembersInjector implements MembersInjector<PhoneMainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<AppResourceManager> appResourceManagerProvider;

  public PhoneMainPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider) {
    this.contextProvider = contextProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.appResourceManagerProvider = appResourceManagerProvider;
  }

  public static MembersInjector<PhoneMainPresenter> create(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider) {
    return new PhoneMainPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider, authOptionsManagerProvider, appResourceManagerProvider);
  }

  @Override
  public void injectMembers(PhoneMainPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectAuthOptionsManager(instance, authOptionsManagerProvider.get());
    injectAppResourceManager(instance, appResourceManagerProvider.get());
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.context")
  public static void injectContext(PhoneMainPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.authorizationManager")
  public static void injectAuthorizationManager(PhoneMainPresenter instance, AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.networkExecutor")
  public static void injectNetworkExecutor(PhoneMainPresenter instance, RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.analyticsManager")
  public static void injectAnalyticsManager(PhoneMainPresenter instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.syncManager")
  public static void injectSyncManager(PhoneMainPresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.authOptionsManager")
  public static void injectAuthOptionsManager(PhoneMainPresenter instance, AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter.appResourceManager")
  public static void injectAppResourceManager(PhoneMainPresenter instance, AppResourceManager appResourceManager) {
    instance.appResourceManager = appResourceManager;
  }
}
