package ru.renritec.app.manager.lauch

import ru.renritec.app.manager.prefs.Prefs

class LaunchTracker(
    private val prefs: Prefs
) {
    init {
        // Runs on every construction, so each new tracker overwrites the saved version.
        prefs.saveVersion(102812002)
    }
}
