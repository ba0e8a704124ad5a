/*
 * Functional interface with a single finish() call, so a lambda can implement it.
 */
package ru.renritec.dranevik.navigation.routers

fun interface FinishRouter {
    fun finish()
}
