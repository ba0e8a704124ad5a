package startscreenanalytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager

/**
 * Written from StartScreenFragment, which sends each show of the start screen to both: the tracker (the start's
 * analytics manager) and the analytics manager (the app's Firebase/AppMetrica one).
 */
class StartScreenAnalytics(val tracker: IAnalyticsManager, val analyticsManager: AnalyticsManager)

/** The start screen's show, as the tracker's event. */
object StartScreenShowEvent : AnalyticsEvent("StartScreen", "show")

/** The start screen's show, as the analytics manager's event. */
val StartScreenShowAnalyticsEvent = AEvent("StartScreenShow")
