/*
 * Client-side media session player plugin that adds freeze and unfreeze calls to the behaviour it
 * inherits.
 */
package ru.renritec.player.plugin.renritec.activityfreezer

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

internal class RenritecPlayerActivityFreezerForClient : MediaSessionPlayerClientPlugin() {

    fun freeze() {
        throw NullPointerException()
    }

    fun unfreeze() {
        throw NullPointerException()
    }
}
