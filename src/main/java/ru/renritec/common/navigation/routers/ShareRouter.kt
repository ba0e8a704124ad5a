/*
 * Declares one call that shares the given URL string.
 */
package ru.renritec.common.navigation.routers

interface ShareRouter {
    fun toShareUrl(url: String)
}
