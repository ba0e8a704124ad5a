/*
 * Contract for putting labelled plain text on the clipboard.
 */
package ru.renritec.core.managers

interface ClipboardManager {
    fun setText(label: String, text: String)
}
