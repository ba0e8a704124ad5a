/*
 * Describes an on-screen keyboard: its languages, how many letters fit in a row, which language
 * starts active, and whether the shift and clear buttons appear.
 */
package ru.renritec.app.ui.view.keyboard

data class KeyboardConfig(
    val langs: List<KeyboardLanguage>,
    val maxLettersInRow: Int,
    val initLangName: String,
    val showShiftBtn: Boolean,
    val showCleanButton: Boolean
) {

    /**
     * Uses the first language when no name matches initLangName, and throws if langs is empty.
     */
    val initlang: KeyboardLanguage
        get() = langs.find { it.name == initLangName }
            ?: langs.first()

    fun getLangsExcept(langName: String) = this.langs.filter { it.name != langName }
}
