package ru.renritec.app.ui.fragment.auth.phone.register;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.renritec.app.config.AppConfig;
import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.resources.AppResourceManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

@QualifierMetadata
@DaggerGenerated
public final class PhoneRegisterPresenter_MembersInjector implements MembersInjector<PhoneRegisterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<AppResourceManager> appResourceManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  public PhoneRegisterPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider,
      Provider<AppConfig> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.appResourceManagerProvider = appResourceManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<PhoneRegisterPresenter> create(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider,
      Provider<AppConfig> appConfigProvider) {
    return new PhoneRegisterPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider, authOptionsManagerProvider, appResourceManagerProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(PhoneRegisterPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectAuthOptionsManager(instance, authOptionsManagerProvider.get());
    injectAppResourceManager(instance, appResourceManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.context")
  public static void injectContext(PhoneRegisterPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.authorizationManager")
  public static void injectAuthorizationManager(PhoneRegisterPresenter instance, AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.networkExecutor")
  public static void injectNetworkExecutor(PhoneRegisterPresenter instance, RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.analyticsManager")
  public static void injectAnalyticsManager(PhoneRegisterPresenter instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.syncManager")
  public static void injectSyncManager(PhoneRegisterPresenter instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.authOptionsManager")
  public static void injectAuthOptionsManager(PhoneRegisterPresenter instance, AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.appResourceManager")
  public static void injectAppResourceManager(PhoneRegisterPresenter instance, AppResourceManager appResourceManager) {
    instance.appResourceManager = appResourceManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter.appConfig")
  public static void injectAppConfig(PhoneRegisterPresenter instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
