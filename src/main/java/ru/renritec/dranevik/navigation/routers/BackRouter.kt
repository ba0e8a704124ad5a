/*
 * Functional interface with a single back() call, so a lambda can implement it.
 */
package ru.renritec.dranevik.navigation.routers

fun interface BackRouter {
    fun back()
}
