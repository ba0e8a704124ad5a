/*
 * Contract for opening a url, by default outside the app.
 */
package ru.renritec.common.navigation.routers

interface LinkRouter {
    fun toLink(url: String, openInApp: Boolean = false)
}
