/*
 * Collects optional player dependencies through chained setters, then makes a player controller in
 * build, filling in defaults for what was not supplied. build reads the install and session ids
 * from shared prefs. When none were given, it creates its own network executors for the API, the
 * log endpoint and the stats manager. It then appends the log dispatcher and the stats manager to
 * the listener list before constructing the controller. Setters must be called before build,
 * because the default executors are built from whatever user agent and interceptors are set at
 * that moment.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller;

import android.content.Context;

import androidx.core.util.Supplier;

import java.util.ArrayList;

import okhttp3.Interceptor;

import ru.renritec.chucker.Chucker;
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs;
import ru.renritec.rutubeapi.network.common.SCHEME;
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.tv.feature.legacyplayer.player.log.LogEventDispatcher;
import ru.renritec.tv.feature.legacyplayer.player.stats.IPlayerStatsAnalyticsSender;
import ru.renritec.tv.feature.legacyplayer.player.stats.RtStatsManager;

public class RenritecPlayerControllerBuilder {

  public Context context;

  public RtNetworkExecutor networkExecutor;

  public ArrayList<IPlayerControllerListener> listeners;

  public LogEventDispatcher logEventDispatcher;

  public RtStatsManager statsManager;

  public RtPlayerConfigProvider playerConfigProvider;

  // AppMetrica device id provider
  public Supplier<String> yandexMetricaIdProvider;

  public String installGuid;

  public String sessionGuid;

  public String optionsReferrer = null;

  public String optionsPlatform = null;

  public VisitorIdInterceptor visitorIdInterceptor;

  public DeviceIdInterceptor deviceIdInterceptor;

  public Interceptor safeModeInterceptor;

  public Chucker chucker;

  public String userAgent = null;

  public IPlayerStatsAnalyticsSender playerStatsAnalyticsSender;

  public InterfaceHideTimeout interfaceHideTimeout;

  public RenritecPlayerControllerBuilder(Context context) {
    this.listeners = new ArrayList<IPlayerControllerListener>();
    // Only the application context is kept, so neither the builder nor the controller holds on to
    // a shorter-lived context that was passed in.
    this.context = context.getApplicationContext();
  }

  public RenritecPlayerControllerBuilder setNetworkExecutor(RtNetworkExecutor networkExecutor) {
    this.networkExecutor = networkExecutor;
    return this;
  }

  public RenritecPlayerControllerBuilder setDeviceIdInterceptor(DeviceIdInterceptor interceptor) {
    this.deviceIdInterceptor = interceptor;
    return this;
  }

  public RenritecPlayerControllerBuilder setVisitorIdInterceptor(VisitorIdInterceptor interceptor) {
    this.visitorIdInterceptor = interceptor;
    return this;
  }

  public RenritecPlayerControllerBuilder addPlayerControllerListener(IPlayerControllerListener listener) {
    this.listeners.add(listener);
    return this;
  }

  public RenritecPlayerControllerBuilder setLogEventDispatcher(LogEventDispatcher logEventDispatcher) {
    this.logEventDispatcher = logEventDispatcher;
    return this;
  }

  public RenritecPlayerControllerBuilder setPlayerConfigProvider(RtPlayerConfigProvider playerConfigProvider) {
    this.playerConfigProvider = playerConfigProvider;
    return this;
  }

  public RenritecPlayerControllerBuilder setPlayerStatsAnalyticsSender(IPlayerStatsAnalyticsSender playerStatsAnalyticsSender) {
    this.playerStatsAnalyticsSender = playerStatsAnalyticsSender;
    return this;
  }

  public RenritecPlayerControllerBuilder setAppMetricaDeviceIDProvider(Supplier<String> yandexMetricaDeviceIDProvider) {
    this.yandexMetricaIdProvider = yandexMetricaDeviceIDProvider;
    return this;
  }

  public RenritecPlayerControllerBuilder setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public RenritecPlayerControllerBuilder setOptionsReferrer(String optionsReferrer) {
    this.optionsReferrer = optionsReferrer;
    return this;
  }

  public RenritecPlayerControllerBuilder setOptionsPlatform(String optionsPlatform) {
    this.optionsPlatform = optionsPlatform;
    return this;
  }

  public RenritecPlayerControllerBuilder setInterfaceHideTimeout(InterfaceHideTimeout interfaceHideTimeout) {
    this.interfaceHideTimeout = interfaceHideTimeout;
    return this;
  }

  public RenritecPlayerControllerBuilder setSafeModeInterceptor(Interceptor interceptor) {
    this.safeModeInterceptor = interceptor;
    return this;
  }

  public RenritecPlayerController build() {

    if (this.context == null) {
      throw new IllegalStateException("Context must not be null");
    }

    // The install and session ids come from shared prefs at build time and are passed to the log
    // manager and the controller.
    SharedPrefs sharedPrefs = SharedPrefs.Companion.getInstance(this.context);

    this.installGuid = sharedPrefs.getInstallUUID();

    sessionGuid = sharedPrefs.getSessionUUID();

    // Defaults are created for every dependency that was not supplied.
    if (this.networkExecutor == null) {

      // For example, if setUserAgent is called only after build, this default executor already
      // carries the earlier value, null if none was set.
      RenritecEndpoint endpoint = new RenritecEndpoint("renritec.ru", "api/", SCHEME.HTTPS);

      this.networkExecutor = new RtNetworkExecutor(this.context, endpoint, false, this.userAgent, this.deviceIdInterceptor, this.visitorIdInterceptor, this.safeModeInterceptor, this.chucker);
    }

    if (this.logEventDispatcher == null) {

      // Player log events go to their own endpoint through a separate executor, built the same way
      // as the API one.
      RenritecEndpoint endpoint = new RenritecEndpoint("log.renritec.ru", "player_events/", SCHEME.HTTPS);
      RtNetworkExecutor executor = new RtNetworkExecutor(this.context, endpoint, false, this.userAgent, this.deviceIdInterceptor, this.visitorIdInterceptor, this.safeModeInterceptor, this.chucker);

      RtLogManager manager = new RtLogManager(executor, this.installGuid, sessionGuid, 111111L, "");

      this.logEventDispatcher = new LogEventDispatcher(manager, "1.0", this.installGuid, false);
    }

    // There is no setter for statsManager, so unless the public field is assigned directly a new
    // one is always built, with its own API executor rather than networkExecutor.
    if (this.statsManager == null) {

      RenritecEndpoint endpoint = new RenritecEndpoint("renritec.ru", "api/", SCHEME.HTTPS);
      RtNetworkExecutor executor = new RtNetworkExecutor(this.context, endpoint, false, this.userAgent, this.deviceIdInterceptor, this.visitorIdInterceptor, this.safeModeInterceptor, this.chucker);

      // The stats manager receives the analytics sender as set, or null if
      // setPlayerStatsAnalyticsSender was not called.
      this.statsManager = new RtStatsManager(executor, this.playerStatsAnalyticsSender);
    }

    // The dispatcher and the stats manager join the list after any listeners added through
    // addPlayerControllerListener, so they come last.
    this.listeners.add(this.logEventDispatcher);
    this.listeners.add(this.statsManager);

    // Optional values not set, such as the config provider, referrer, platform, device id supplier
    // and hide timeout, reach the controller as null.
    RenritecPlayerController controller = new RenritecPlayerController(this.context, this.networkExecutor, this.listeners, this.playerConfigProvider, this.installGuid, this.sessionGuid, this.optionsReferrer, this.optionsPlatform, this.yandexMetricaIdProvider, this.interfaceHideTimeout);

    // The controller is handed back to the stats manager only after it exists, because the stats
    // manager was needed to build the controller's listener list.
    this.statsManager.setUrlTemplateHandler(controller);

    return controller;
  }
}
