// Written from its caller (the phone description's TV program feature hands it to the program's view model).
package analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManager

/** The TV program screen's analytics: the manager it reports to and the program it reports on. */
class TvProgramAnalytics(
    val analyticsManager: AnalyticsManager,
    val tvProgramManager: TvProgramManager,
)
