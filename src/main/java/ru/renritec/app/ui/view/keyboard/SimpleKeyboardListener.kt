/*
 * Applies keyboard events to a TextView's text and passes the resulting string to onTextChanged
 * after every backspace, clear or key press; the find event does nothing.
 */
package ru.renritec.app.ui.view.keyboard

import android.annotation.SuppressLint
import android.widget.TextView

class SimpleKeyboardListener(
    private val textView: TextView,
    private val onTextChanged: (String) -> Unit
) : IKeyboardListener {

    override fun onBackSpace() {
        // Backspace on empty text leaves it unchanged but still reports it.
        if (textView.text.isNotEmpty()) textView.text = textView.text.dropLast(1)
        onTextChanged.invoke(textView.text.toString())
    }

    override fun onClear() {
        textView.text = ""
        onTextChanged.invoke(textView.text.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun onKeyPressed(key: String) {
        textView.text = "${textView.text}$key"
        onTextChanged.invoke(textView.text.toString())
    }

    override fun onFind() {
    }

}
