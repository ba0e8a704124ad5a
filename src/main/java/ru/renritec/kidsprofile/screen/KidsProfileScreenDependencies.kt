/*
 * Holds the kids profile screen's dependencies as mutable properties on a process-wide singleton.
 * Each property uses Delegates.notNull, so it must be assigned before it is first read, or the
 * read throws IllegalStateException.
 */
package ru.renritec.kidsprofile.screen

import android.app.Application

import kotlin.properties.Delegates

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.screen.analytics.ProfileScreenEventsHandler
import ru.renritec.multiplatform.shared.featuretoggle.kids.FeatureProvider
import ru.renritec.watchhistory.kids.domain.repository.WatchedVideosRepository

object KidsProfileScreenDependencies {

    var application: Application by Delegates.notNull()

    var kidsProfileRepository: KidsProfileRepository by Delegates.notNull()

    var watchHistoryRepository: WatchedVideosRepository by Delegates.notNull()

    var kidsChildProfileStorage: KidsChildProfileStorage by Delegates.notNull()

    var screenResultDispatcher: ScreenResultDispatcher by Delegates.notNull()

    var featureProvider: FeatureProvider by Delegates.notNull()

    /**
     * Returns null on every call, so callers must handle a missing profile screen events handler.
     */
    fun getProfileScreenEventsHandler(): ProfileScreenEventsHandler? {
        return null
    }
}
