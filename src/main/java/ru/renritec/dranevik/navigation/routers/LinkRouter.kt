/*
 * Functional interface that navigates to a link, taking the link and its title.
 */
package ru.renritec.dranevik.navigation.routers

fun interface LinkRouter {
    fun toLink(link: String, linkTitle: String)
}
