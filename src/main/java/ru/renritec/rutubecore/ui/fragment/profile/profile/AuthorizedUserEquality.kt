package ru.renritec.rutubecore.ui.fragment.profile.profile

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser

/**
 * Written from the profile view model's user flow: two users are the same when both are absent or
 * both have the same user id, so the screen fetches the profile once per signed-in user (a new
 * name or avatar of that user fetches nothing).
 */
class AuthorizedUserEquality : (AuthorizedUser?, AuthorizedUser?) -> Boolean {

    override fun invoke(old: AuthorizedUser?, new: AuthorizedUser?): Boolean =
        old?.userId == new?.userId
}
