/*
 * Player service that keeps BasePlayerService behaviour, adding nothing in configure.
 */
package ru.renritec.app.service

import playback.BasePlayerService

class PlayerService: BasePlayerService() {
    override fun configure() {}
}
