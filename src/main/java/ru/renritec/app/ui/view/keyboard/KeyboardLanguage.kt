/*
 * Pairs a language name with the ordered letters its keyboard shows.
 */
package ru.renritec.app.ui.view.keyboard

data class KeyboardLanguage(
    val name: String,
    val letters: List<Char>
)
