/*
 * Declares an empty module-internal repository class with no members, constructor parameters or
 * supertypes.
 */
package ru.renritec.watchhistory.kids.data.repository

internal class WatchedVideosRepositoryImpl
