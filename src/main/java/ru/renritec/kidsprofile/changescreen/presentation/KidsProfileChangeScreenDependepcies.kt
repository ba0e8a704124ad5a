/*
 * Process-wide holder for the profile change screen's application, repository, search API and
 * analytics handler. Every property uses Delegates.notNull, so reading one before it is assigned
 * throws IllegalStateException.
 */
package ru.renritec.kidsprofile.changescreen.presentation

import android.app.Application
import kotlin.properties.Delegates
import ru.renritec.kidsprofile.changescreen.analytics.ProfileChangeScreenEventsHandler
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.kidsprofile.common.utils.KidsSearchChildrenAccountsApi

/**
 * Класс для хранения зависимостей экрана смены профиля
 */
object KidsProfileChangeScreenDependepcies {

    /**
     * Can be reassigned; a later assignment replaces the value for every reader.
     */
    var application: Application by Delegates.notNull<Application>()

    var kidsProfileRepository: KidsProfileRepository by Delegates.notNull<KidsProfileRepository>()

    var kidsSearchChildrenAccountsApi: KidsSearchChildrenAccountsApi by Delegates.notNull<KidsSearchChildrenAccountsApi>()

    var profileChangeScreenEventsHandler: ProfileChangeScreenEventsHandler by Delegates.notNull<ProfileChangeScreenEventsHandler>()
}
