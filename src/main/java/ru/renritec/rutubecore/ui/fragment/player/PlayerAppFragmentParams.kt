/*
 * Serializable parameter holder for the player screen, carrying one isExtra flag.
 */
package ru.renritec.rutubecore.ui.fragment.player

import java.io.Serializable

data class PlayerAppFragmentParams(val isExtra: Boolean) : Serializable
