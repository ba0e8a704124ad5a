package ru.renritec.app.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.auth.DraneVikAnalyticsTracker;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager;
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider;
import ru.renritec.dranevik.api.DraneVik;
import ru.renritec.dranevik.api.DraneVikSettings;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubecore.flavour.FlavourConfig;

/**
 * Builds DraneVik from nine inputs besides the module. Several of these types are also requested
 * by other factories. DraneVikAnalyticsTracker goes to the TV authorization manager, and the
 * interceptors go to RtStatsManager. Whether those calls share one object depends on the
 * component's scoping, not on this class.
 */
@DaggerGenerated
public final class AppModule_ProvideDraneVikFactory implements Factory<DraneVik> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Bound as DraneVikAnalyticsTracker and handed to the module under the name screenTracker.
   */
  private final Provider<DraneVikAnalyticsTracker> screenTrackerProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<DraneVikSettings> draneVikSettingsProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<VisitorIdInterceptor> visitorIdInterceptorProvider;

  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  /**
   * The host provider is the multiplatform RenritecHostProvider, the same type SubscriptionsManager
   * receives.
   */
  private final Provider<RenritecHostProvider> hostProvider;

  private final Provider<FlavourConfig> flavourConfigProvider;

  public AppModule_ProvideDraneVikFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DraneVikAnalyticsTracker> screenTrackerProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DraneVikSettings> draneVikSettingsProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<RenritecHostProvider> hostProvider, Provider<FlavourConfig> flavourConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.settingsProvider = settingsProvider;
    this.draneVikSettingsProvider = draneVikSettingsProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.visitorIdInterceptorProvider = visitorIdInterceptorProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
    this.hostProvider = hostProvider;
    this.flavourConfigProvider = flavourConfigProvider;
  }

  @Override
  public DraneVik get() {
    // Providers are resolved left to right on every call. If one throws, the remaining ones are
    // not resolved and the module method is never reached. All ten parameter types differ, so the
    // argument order must match provideDraneVik, and a mismatch fails to compile.
    return provideDraneVik(module, contextProvider.get(), screenTrackerProvider.get(), settingsProvider.get(), draneVikSettingsProvider.get(), deviceIdInterceptorProvider.get(), visitorIdInterceptorProvider.get(), popupNotificationManagerProvider.get(), hostProvider.get(), flavourConfigProvider.get());
  }

  public static AppModule_ProvideDraneVikFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<DraneVikAnalyticsTracker> screenTrackerProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<DraneVikSettings> draneVikSettingsProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<VisitorIdInterceptor> visitorIdInterceptorProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider,
      Provider<RenritecHostProvider> hostProvider, Provider<FlavourConfig> flavourConfigProvider) {
    return new AppModule_ProvideDraneVikFactory(module, contextProvider, screenTrackerProvider, settingsProvider, draneVikSettingsProvider, deviceIdInterceptorProvider, visitorIdInterceptorProvider, popupNotificationManagerProvider, hostProvider, flavourConfigProvider);
  }

  public static DraneVik provideDraneVik(AppModule instance, Context context,
      DraneVikAnalyticsTracker screenTracker, SettingsProvider settingsProvider,
      DraneVikSettings draneVikSettings, DeviceIdInterceptor deviceIdInterceptor,
      VisitorIdInterceptor visitorIdInterceptor,
      PopupNotificationManager popupNotificationManager, RenritecHostProvider hostProvider,
      FlavourConfig flavourConfig) {
    // A null from provideDraneVik raises NullPointerException. It is not passed on to the
    // NetworkClient and TV authorization manager factories, which both take DraneVik.
    return Preconditions.checkNotNullFromProvides(instance.provideDraneVik(context, screenTracker, settingsProvider, draneVikSettings, deviceIdInterceptor, visitorIdInterceptor, popupNotificationManager, hostProvider, flavourConfig));
  }
}
