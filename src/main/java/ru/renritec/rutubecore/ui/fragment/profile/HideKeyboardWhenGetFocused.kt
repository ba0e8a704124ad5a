package ru.renritec.rutubecore.ui.fragment.profile

import android.view.View
import ru.renritec.core.utils.hideKeyboard

/**
 * Hides the soft keyboard whenever this view takes the focus (written from its callers, the change-email and
 * change-password screens, which call it on their focusable root so that a tap outside the fields closes the keyboard).
 */
fun View.hideKeyboardWhenGetFocused() {
    setOnFocusChangeListener { view, hasFocus -> if (hasFocus) view.hideKeyboard() }
}
