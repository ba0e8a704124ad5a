/*
 * Wraps an optional user in a Serializable object, which SyncFragment reads from its "PAYLOAD"
 * argument.
 */
package ru.renritec.rutubecore.ui.fragment.sync

import java.io.Serializable

import ru.renritec.rutubecore.manager.auth.AuthorizedUser

class Param : Serializable {
    val userForSync: AuthorizedUser?

    constructor(userForSync: AuthorizedUser?) {
        this.userForSync = userForSync
    }

}
