package analyticsscreen

/**
 * An analytics screen that carries its own id (as the shared screentracker AnalyticsScreen's
 * subtypes each declare a screenId). Written from its caller (app.ui.view.feed.holder.InlineCellHolder).
 */
interface IdentifiedAnalyticsScreen {

    fun id(): String?
}
