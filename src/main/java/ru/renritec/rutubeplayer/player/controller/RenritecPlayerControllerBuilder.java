/*
 * Assembles a RenritecPlayerPlaylistController from optional collaborators set through chained
 * setters. build() reads the install and session ids from SharedPrefs and creates HTTPS network
 * executors for a missing main, log or stats component. It then appends the log dispatcher and
 * stats manager to the listener list and constructs the controller. Only after that does it hand
 * the controller to the stats manager as its URL template handler.
 */
package ru.renritec.rutubeplayer.player.controller;

import android.content.Context;

import androidx.core.util.Supplier;

import java.util.ArrayList;

import ru.renritec.chucker.Chucker;
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs;
import ru.renritec.rutubeapi.network.common.SCHEME;
import ru.renritec.rutubeapi.network.endpoint.RenritecEndpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor;
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor;
import ru.renritec.rutubeapi.network.log.manager.RtLogManager;
import ru.renritec.rutubeplayer.player.log.LogEventDispatcher;
import ru.renritec.rutubeplayer.player.stats.IPlayerStatsAnalyticsSender;
import ru.renritec.rutubeplayer.player.stats.RtStatsManager;

/**
 * Collects dependencies for RenritecPlayerPlaylistController. build() creates a default network
 * executor, log dispatcher or stats manager for each of these left unset.
 */
public class RenritecPlayerControllerBuilder {

    /**
     * Unlike the executor, log dispatcher and stats manager, this provider, isKidsApp and
     * interfaceHideTimeout get no default in build(), so they reach the controller as null when
     * unset.
     */
    private RtPlayerConfigProvider playerConfigProvider;
    private RtNetworkExecutor networkExecutor;
    private LogEventDispatcher logEventDispatcher;
    private RtStatsManager statsManager;
    private DeviceIdInterceptor deviceIdInterceptor;
    private VisitorIdInterceptor visitorIdInterceptor;
    private Chucker chucker;
    private Context context;
    private String installGuid;
    private Boolean chromeCastEnabled;
    private String sessionGuid;
    private String userAgent;
    private String optionsReferrer;
    private String optionsPlatform;
    private IPlayerStatsAnalyticsSender playerStatsAnalyticsSender;
    private Supplier<String> yandexMetricaIdProvider;
    private Boolean isKidsApp;
    private InterfaceHideTimeout interfaceHideTimeout;

    /**
     * Holds the listeners added by callers. build() appends the log dispatcher and stats manager
     * after them and passes this same list object to the controller.
     */
    private ArrayList<IPlayerControllerListener> listeners = new ArrayList<>();

    /**
     * Keeps only the application context, so neither the builder nor the controller it makes holds
     * an Activity. chromeCastEnabled starts false, while the other options stay null until set.
     */
    public RenritecPlayerControllerBuilder(Context context) {
        this.context = context.getApplicationContext();
        userAgent = null;
        optionsReferrer = null;
        optionsPlatform = null;
        chromeCastEnabled = false;
    }

    public RenritecPlayerControllerBuilder setNetworkExecutor(RtNetworkExecutor networkExecutor) {
        this.networkExecutor = networkExecutor;
        return this;
    }

    /**
     * The interceptors, Chucker and user agent are used only by executors that build() creates
     * itself. An executor, log dispatcher or stats manager passed in is used as given.
     */
    public RenritecPlayerControllerBuilder setDeviceIdInterceptor(DeviceIdInterceptor deviceIdInterceptor) {
        this.deviceIdInterceptor = deviceIdInterceptor;
        return this;
    }

    public RenritecPlayerControllerBuilder setVisitorIdInterceptor(VisitorIdInterceptor visitorIdInterceptor) {
        this.visitorIdInterceptor = visitorIdInterceptor;
        return this;
    }

    public RenritecPlayerControllerBuilder setChuckerProvider(Chucker chucker) {
        this.chucker = chucker;
        return this;
    }

    public RenritecPlayerControllerBuilder addPlayerControllerListener(IPlayerControllerListener listener) {
        listeners.add(listener);
        return this;
    }

    public RenritecPlayerControllerBuilder setLogEventDispatcher(LogEventDispatcher logEventDispatcher) {
        this.logEventDispatcher = logEventDispatcher;
        return this;
    }

    public RenritecPlayerControllerBuilder setStatsManager(RtStatsManager statsManager) {
        this.statsManager = statsManager;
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

    /**
     * The supplier is stored and passed on to the controller without being called here.
     */
    public RenritecPlayerControllerBuilder setAppMetricaDeviceIDProvider(Supplier<String> yandexMetricaIdProvider) {
        this.yandexMetricaIdProvider = yandexMetricaIdProvider;
        return this;
    }

    public RenritecPlayerControllerBuilder setUserAgent(String userAgent){
        this.userAgent = userAgent;
        return this;
    }

    public RenritecPlayerControllerBuilder setOptionsReferrer(String optionsReferrer){
        this.optionsReferrer = optionsReferrer;
        return this;
    }

    public RenritecPlayerControllerBuilder setOptionsPlatform(String optionsPlatform){
        this.optionsPlatform = optionsPlatform;
        return this;
    }

    public RenritecPlayerControllerBuilder setIsKidsApp(Boolean isKidsApp){
        this.isKidsApp = isKidsApp;
        return this;
    }

    public RenritecPlayerControllerBuilder setInterfaceHideTimeout(InterfaceHideTimeout interfaceHideTimeout){
        this.interfaceHideTimeout = interfaceHideTimeout;
        return this;
    }

    public RenritecPlayerControllerBuilder setChromeCastEnabled(boolean enabled) {
        this.chromeCastEnabled = enabled;
        return this;
    }

    public RenritecPlayerPlaylistController build() {
        if (context == null) {
            throw new IllegalStateException("Context must not be null");
        }

        // The ids are read on each build, and the same values go to the default log manager, the
        // dispatcher and the controller.
        SharedPrefs sp = SharedPrefs.Companion.getInstance(context);
        installGuid = sp.getInstallUUID();
        sessionGuid = sp.getSessionUUID();
        // A supplied main executor does not affect the log and stats defaults. Each default gets
        // its own RtNetworkExecutor instance, even where stats and main share the same host and
        // path.
        if (networkExecutor == null) {
            RenritecEndpoint endpoint = new RenritecEndpoint("media.example", "api/", SCHEME.HTTPS);
            networkExecutor = new RtNetworkExecutor(
                    context, endpoint, false, null, userAgent, deviceIdInterceptor, visitorIdInterceptor, chucker
            );
        }

        if (logEventDispatcher == null) {
            RenritecEndpoint logEndpoint = new RenritecEndpoint("log.media.example", "player_events/", SCHEME.HTTPS);
            RtNetworkExecutor logNetworkExecutor = new RtNetworkExecutor(
                    context, logEndpoint, false, null, userAgent, deviceIdInterceptor, visitorIdInterceptor, chucker
            );
            RtLogManager logManager = new RtLogManager(
                    logNetworkExecutor, installGuid, sessionGuid, 111111L, "");
            logEventDispatcher = new LogEventDispatcher(logManager, "1.0", installGuid, false);
        }

        if (statsManager == null) {
            RenritecEndpoint statEndpoint = new RenritecEndpoint("media.example", "api/", SCHEME.HTTPS);
            RtNetworkExecutor statNetworkExecutor = new RtNetworkExecutor(
                    context, statEndpoint, false, null, userAgent, deviceIdInterceptor, visitorIdInterceptor, chucker
            );
            // playerStatsAnalyticsSender is still null here if it was never set, and it is passed
            // through unchanged.
            statsManager = new RtStatsManager(statNetworkExecutor, playerStatsAnalyticsSender);
        }

        // The list keeps this order: caller listeners first, then the log dispatcher, then the
        // stats manager.
        listeners.add(logEventDispatcher);
        listeners.add(statsManager);
        RenritecPlayerPlaylistController controller = new RenritecPlayerPlaylistController(
                context, networkExecutor, listeners, playerConfigProvider, installGuid, sessionGuid,
                this.optionsReferrer, this.optionsPlatform, this.chromeCastEnabled, this.yandexMetricaIdProvider,
                this.isKidsApp, this.interfaceHideTimeout
        );
        // The stats manager is linked back to the controller after construction, because the
        // controller must first be built with the stats manager among its listeners.
        statsManager.setUrlTemplateHandler(controller);
        return controller;
    }
}
