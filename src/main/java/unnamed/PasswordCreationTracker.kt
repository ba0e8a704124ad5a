/*
 * Sends a "rejected" auth analytics event named after the given screen, but only when the owner
 * currently has a callback.
 */
package unnamed

import java.util.Locale

class PasswordCreationTracker(val owner: AuthViewModel2) {
    suspend fun track(screen: String) {
        val callback = owner.callback2
        if (callback != null) {
            ((callback as AuthPresenter).analytics as AnalyticsHolder)
                .getAnalyticManager()
                .sendEvent(
                    TrackingEvent(
                        "event",
                        "auth",
                        "rejected",
                        "sozdanie_parolya",
                        CyrillicTransliterator.transliterate(screen).lowercase(Locale.ROOT),
                        arrayOf<EventParam>(),
                        1
                    )
                )
        }
    }
}
