/*
 * Serializable holder of one flag handed to the player fragment.
 */
package ru.renritec.app.ui.fragment.player

import java.io.Serializable

data class PlayerAppFragmentParams(val isExtra :Boolean): Serializable
