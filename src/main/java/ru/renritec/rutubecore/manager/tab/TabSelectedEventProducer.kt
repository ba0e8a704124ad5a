/*
 * Write side of the tab-selected signal, kept separate from the observing side.
 */
package ru.renritec.rutubecore.manager.tab

interface TabSelectedEventProducer {

    fun produceOnTabSelectedEvent()
}
