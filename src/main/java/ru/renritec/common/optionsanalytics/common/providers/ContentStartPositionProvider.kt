/*
 * Exposes the content start position as a string, read on demand.
 */
package ru.renritec.common.optionsanalytics.common.providers

interface ContentStartPositionProvider {
    val contentStartPosition: String
}
