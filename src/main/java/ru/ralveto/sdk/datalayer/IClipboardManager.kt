/*
 * Abstracts copying a text string to the clipboard.
 */
package ru.ralveto.sdk.datalayer

interface IClipboardManager {

  fun copy(text: String)
}
