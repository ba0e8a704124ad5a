/*
 * Declares an empty interface with no members, usable only as a marker type.
 */
package ru.renritec.rutubecore.ui.fragment.player.newplayer

interface PlayerViewModel
