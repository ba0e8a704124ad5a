package ru.renritec.app.ui.fragment.auth.phone.remind;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.resources.AppResourceManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

@QualifierMetadata
@DaggerGenerated
public final class PhoneRemindPresenter_MembersInjector implements MembersInjector<PhoneRemindPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<AppResourceManager> appResourceManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PhoneRemindPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.appResourceManagerProvider = appResourceManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PhoneRemindPresenter> create(Provider<Context> contextProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<AppResourceManager> appResourceManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PhoneRemindPresenter_MembersInjector(contextProvider, authOptionsManagerProvider, appResourceManagerProvider, networkExecutorProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PhoneRemindPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectAuthOptionsManager(instance, authOptionsManagerProvider.get());
    injectAppResourceManager(instance, appResourceManagerProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter.context")
  public static void injectContext(PhoneRemindPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter.authOptionsManager")
  public static void injectAuthOptionsManager(PhoneRemindPresenter instance, AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter.appResourceManager")
  public static void injectAppResourceManager(PhoneRemindPresenter instance, AppResourceManager appResourceManager) {
    instance.appResourceManager = appResourceManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter.networkExecutor")
  public static void injectNetworkExecutor(PhoneRemindPresenter instance, RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter.analyticsManager")
  public static void injectAnalyticsManager(PhoneRemindPresenter instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
