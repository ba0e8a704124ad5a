/*
 * A file-private exception that carries a message and the failure behind it.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ads

private class AdsViewException(message: String, cause: Throwable) : Exception(message, cause)
