package ru.renritec.player.main.ui.fragment

/**
 * The player screen under the name the activity's back stack listener uses.
 */
typealias PlayerFragment = NewPlayerFragment
