/*
 * Holds the services used by kids profile creation in one process-wide object, so each must be
 * assigned before its first read.
 */
package ru.renritec.kidsprofile.creation

import android.app.Application
import kotlin.properties.Delegates
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsChildProfileStorage
import ru.renritec.kidsprofile.creation.analytics.ProfileCreationScreenEventsHandler

object KidsProfileCreationDependencies {

    /**
     * Reading any of these properties before it is assigned throws IllegalStateException, because
     * Delegates.notNull gives no default value.
     */
    var application: Application by Delegates.notNull()

    var kidsProfileRepository: KidsProfileRepository by Delegates.notNull()

    var profileCreationScreenEventsHandler: ProfileCreationScreenEventsHandler by Delegates.notNull()

    var kidsChildProfileStorage: KidsChildProfileStorage by Delegates.notNull()

}
