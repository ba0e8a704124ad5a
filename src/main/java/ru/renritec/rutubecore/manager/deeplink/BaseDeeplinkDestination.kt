/*
 * Deeplink target identified by a path fragment that resolveDestination matches against.
 */
package ru.renritec.rutubecore.manager.deeplink

interface BaseDeeplinkDestination {
    val deeplinkPath: String
}
