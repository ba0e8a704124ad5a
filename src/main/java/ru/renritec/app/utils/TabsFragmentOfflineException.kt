/*
 * Same fixed message and behaviour, raised for the tabs screen.
 */
package ru.renritec.app.utils

class TabsFragmentOfflineException : Exception("Показан оффлайн экран") {
    override val message: String = "Показан оффлайн экран"
}
