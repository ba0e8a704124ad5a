package ru.renritec.app.manager.analytics

import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubmenuEventSource

/**
 * A submenu screen's click and show events (written from the app analytics logger's calls): the
 * submenu by its source name, its title and whether it loaded.
 */
abstract class SubmenuEvents(
    event: String,
    action: String?,
    vararg pairs: Pair<String, Any?>,
) : CommonEvent(event, action, *pairs) {

    internal class SubmenuClickEvent(
        source: SubmenuEventSource,
        title: String,
        success: Boolean,
    ) : SubmenuEvents(
        "submenu",
        AnalyticsEvents.CommonAction.CLICK.actionName,
        "source" to source.sourceName,
        "title" to title,
        "success" to success,
    )

    internal class SubmenuShowEvent(
        source: SubmenuEventSource,
        title: String,
        success: Boolean,
    ) : SubmenuEvents(
        "submenu",
        AnalyticsEvents.CommonAction.SHOW.actionName,
        "source" to source.sourceName,
        "title" to title,
        "success" to success,
    )
}
