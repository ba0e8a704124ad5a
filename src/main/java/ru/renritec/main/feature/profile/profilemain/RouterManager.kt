/*
 * Abstracts navigation to authorization, with an optional source and a flag to skip notification.
 */
package ru.renritec.main.feature.profile.profilemain

import ru.renritec.multiplatform.navigation.AuthRouter

internal interface RouterManager {
    fun toAuthorization(source: AuthRouter.AuthSource? = null, skipNotification: Boolean = false)
}
