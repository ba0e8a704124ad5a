/*
 * Records whether the query text came from typing or voice, each with a string code.
 */
package ru.renritec.app.ui.fragment.search.channel

enum class SearchFrom(val value: String) {
    KEYBOARD("type"),
    VOICE("voice")
}
