/*
 * Digit and symbol keyboard page whose rows and title are constructor defaults, so a caller can
 * replace any of them.
 */
package ru.renritec.app.ui.view.keyboard.tv3.types

/**
 * The rows hold 12, 12 and 11 keys, and the fourth row is empty.
 */
class Tv3DigitKbdType(override val letterRow1 : List<Char> = listOf('1', '2', '3', '4', '5', '6', '7','8', '9', '0', '+', '-'),
                      override val letterRow2 : List<Char> = listOf('/', ':', ';', '(', ')', '#', '&', '@', '\"', '=', ',', '.'),
                      override val letterRow3 : List<Char> = listOf('[', ']', '%', '*', '|', '<', '>', '!', '?', '_', '`'),
                      override val letterRow4: List<Char> = emptyList(),
                      override val title: String = "?123"
): KbdType
