package bp0

/**
 * An event of the old analytics model with just a name and an action (written from its caller, the
 * main screen's view model, which sends the VPN blocking screen's show and button clicks with it).
 */
class AnalyticsEvent(
    name: String,
    action: String?,
) : ru.renritec.analytics.old.core.model.events.AnalyticsEvent(name, action)
