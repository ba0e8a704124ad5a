/*
 * Sends the install event with the first-session action once, on the first launch recorded in
 * preferences.
 */
package unnamed

import ru.renritec.app.MainViewModel

class SessionFirstTracker(private val viewModel: MainViewModel) {

    suspend fun track() {
        // Any failure while reading or clearing the flag counts as "not the first session".
        val isFirst = try {
            // The default of true makes a missing key count as a first launch. Writing false right
            // after means later calls read false and send nothing.
            val wasFirst = viewModel.settingsSource.getPrefs().readPreference(PreferenceKeys.firstLaunchKey, true)
            if (wasFirst) {
                viewModel.settingsSource.getPrefs().writePreference(PreferenceKeys.firstLaunchKey, false)
            }
            wasFirst
        } catch (e: Throwable) {
            false
        }
        // The tracker cast sits outside the try, so it is not covered by the false fallback.
        if (isFirst) {
            (viewModel.tracker as DefaultAnalyticsTracker).track(
                AnalyticsEvent.INSTALL,
                mapOf(AnalyticsParam.ACTION to ParamValue.SESSION_FIRST)
            )
        }
    }
}
