/*
 * Joins the producing and observing sides of the tab-selected signal into one type.
 */
package ru.renritec.rutubecore.manager.tab

interface TabSelectedManager : TabSelectedEventProducer, TabSelectedEventProvider
