/*
 * Callback a hosting activity may implement to learn when popups show and hide.
 */
package ru.renritec.rutubepopup

interface RenritecPopupEventListener {
    fun onPopupShown()

    fun onPopupHidden()
}
