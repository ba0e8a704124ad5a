package unnamed

/** What the ad SDK is given by the application at start. */
class AdSdkConfig(
    val callback: AdSdkCallback,
    val adsProvider: AdsProvider,
    val analyticsReporter: AnalyticsReporter,
    val sessionTracker: SessionTracker,
    val networkMonitor: NetworkMonitor,
    val playerController: AppPlayerController,
    val downloadController: DownloadController,
    val eventBus: AppEventBus,
    val crashReporter: CrashReporter,
)
