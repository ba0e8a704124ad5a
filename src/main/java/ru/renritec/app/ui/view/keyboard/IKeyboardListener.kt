/*
 * Callbacks for an on-screen keyboard: key input, backspace, clear and find.
 */
package ru.renritec.app.ui.view.keyboard

interface IKeyboardListener {
    fun onKeyPressed(key: String)
    fun onBackSpace()
    fun onClear()
    fun onFind()
}
