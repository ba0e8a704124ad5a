package ru.renritec.app.manager.lauch

import java.util.UUID
import ru.renritec.app.manager.prefs.Prefs

class LaunchTracker(
    private val prefs: Prefs
) {
    /**
     * One id per launch: a new tracker (one per process) gets a new id, which logs and test data
     * name the session by.
     */
    val sessionUuid: String = UUID.randomUUID().toString()

    init {
        // Runs on every construction, so each new tracker overwrites the saved version.
        prefs.saveVersion(102812002)
    }
}
