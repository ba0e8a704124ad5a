/*
 * Contract for writers that accept player events of any type.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

interface CustomEventsWriter {
    fun processCustomEvents(event: Any)
}
