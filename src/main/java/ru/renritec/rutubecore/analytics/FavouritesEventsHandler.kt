/*
 * Declares an events handler interface with no members, so implementers need override nothing.
 */
package ru.renritec.rutubecore.analytics

interface FavouritesEventsHandler {

}
