package analyticsevents

/** A named analytics event with its parameters (written from the profile settings view model). */
data class AnalyticsEvent(val name: String, val params: Map<String, String> = emptyMap())
