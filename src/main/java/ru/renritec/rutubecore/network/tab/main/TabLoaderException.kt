/*
 * Wraps a tab-loading failure so that the original exception travels as its cause.
 */
package ru.renritec.rutubecore.network.tab.main

internal class TabLoaderException(override val cause: Exception) : Exception()
