/*
 * Implements FavouritesEventsHandler with no members of its own, so it has only the interface's
 * defaults.
 */
package ru.renritec.rutubecore.analytics

class StubFavouritesEventsHandler : FavouritesEventsHandler
