/*
 * Exception with only a message, recorded by MemoryTrimTracker on each trim report.
 */
package ru.renritec.rutubecore.application.utils

internal class LowMemoryException(s: String) : Exception(s)
