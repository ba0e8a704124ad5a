/*
 * Declares navigation to the player more screen, given a subscription URL.
 */
package ru.renritec.common.navigation.routers

interface PlayerMoreRouter {

    fun toPlayerMoreScreenRouter(subscriptionUrl: String)

}
