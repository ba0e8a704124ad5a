/*
 * Marker type for greeting analytics handlers; it declares no members.
 */
package ru.renritec.kidsonboarding.analytics

interface GreetingsEventsHandler
