/*
 * Holds the exit screen's logout flag, multiplication operands, typed digits and error flag.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

internal data class SafeModeExitState(
    val isNeedLogout: Boolean = false,
    val mathTask: Pair<Int, Int> = Pair(0, 0),
    val userInput: String = "",
    val isError: Boolean = false
)
