/*
 * Supplies the greeting analytics handler to whoever needs one.
 */
package ru.renritec.kidsonboarding.analytics

interface GreetingsEventsHandlerProvider {
    fun getGreetingsEventsHandler(): GreetingsEventsHandler
}
