/*
 * Declares an empty interface with no members to implement.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

interface PlayerPositionListener
