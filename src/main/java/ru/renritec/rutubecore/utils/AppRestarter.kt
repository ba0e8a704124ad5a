/*
 * Declares AppRestarter as an empty interface with no members.
 */
package ru.renritec.rutubecore.utils

interface AppRestarter
