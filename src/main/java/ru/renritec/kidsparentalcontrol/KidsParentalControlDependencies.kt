/*
 * Holds the shared objects the parental control code reads, kept in one process-wide object that
 * the host sets up once.
 */
package ru.renritec.kidsparentalcontrol

import android.app.Application
import kotlin.properties.Delegates
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.kidsparentalcontrol.analytics.ParentalControlScreenEventHandler
import ru.renritec.kidsparentalcontrol.data.ParentalControlDataStore
import ru.renritec.kidsparentalcontrol.domain.CustomCodeProvider
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsSearchChildrenAccountsApi

object KidsParentalControlDependencies {

    /**
     * Delegates.notNull throws IllegalStateException if a property is read before it is assigned,
     * so the host must set each field before any code here reads it. The fields are var, so they
     * can also be replaced later.
     */
    var application: Application by Delegates.notNull()
    var versionName: String by Delegates.notNull()
    var customCodeProvider: CustomCodeProvider by Delegates.notNull()
    var parentalControlDataStore: ParentalControlDataStore by Delegates.notNull()
    var kidsSearchChildrenAccountsApi: KidsSearchChildrenAccountsApi by Delegates.notNull()
    var kidsProfileRepository: KidsProfileRepository by Delegates.notNull()
    var parentalControlScreenEventHandler: ParentalControlScreenEventHandler by Delegates.notNull()
    var buildTypeProvider: BuildTypeProvider by Delegates.notNull()
}
