/*
 * Internal exception type that carries only a message and no cause.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ads

internal class AdsLoadException(message: String) : Exception(message)
