/*
 * Function object that maps an optional authorized user to its id, or null.
 */
package ru.renritec.rutubecore.ui.fragment.video.description.comments

import ru.renritec.rutubecore.manager.auth.AuthorizedUser

internal object UserIdExtractor : (AuthorizedUser?) -> Long? {
    override fun invoke(user: AuthorizedUser?): Long? {
        return user?.userId
    }
}
