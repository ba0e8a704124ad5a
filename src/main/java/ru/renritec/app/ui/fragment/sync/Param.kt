/*
 * Carries the optional user to sync as a serializable fragment argument.
 */
package ru.renritec.app.ui.fragment.sync

import java.io.Serializable

import ru.renritec.app.manager.auth.AuthorizedUser

class Param(
    val userForSync: AuthorizedUser?
) : Serializable
