/*
 * Profile analytics event that passes its name, optional action and extra key-value pairs straight
 * to AnalyticsEvent.
 */
package ru.renritec.rutubecore.analytics.profile.profile

import kotlin.Pair
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

internal class ProfileAnalyticsEvent(
    name: String,
    action: String? = null,
    vararg additionalParams: Pair<String, Any>
): AnalyticsEvent(name, action, *additionalParams)
