/*
 * Declares a profile screen events handler type that has no members.
 */
package ru.renritec.kidsprofile.screen.analytics

interface ProfileScreenEventsHandler {
}
