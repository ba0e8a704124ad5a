/*
 * Exception with a fixed message, also overridden as a non-null message property.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

class TabsFragmentOfflineException : Exception("Показан оффлайн экран") {
    override val message: String = "Показан оффлайн экран"
}
