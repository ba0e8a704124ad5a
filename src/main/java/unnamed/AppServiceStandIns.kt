package unnamed

// Stand-ins for the ad and analytics services handed to the ad SDK: those services are not
// rebuilt here, so each is a plain object that lets the start run.

class AdsProviderStandIn : AdsProvider
class AnalyticsReporterStandIn : AnalyticsReporter
class SessionTrackerStandIn : SessionTracker()
class NetworkMonitorStandIn : NetworkMonitor
class PlayerControllerStandIn : AppPlayerController
class DownloadControllerStandIn : DownloadController
class AppEventBusStandIn : AppEventBus
