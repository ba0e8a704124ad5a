/*
 * An exception type with no message and no cause, so only its class identifies it.
 */
package ru.ralratix.feed.presentation.impl.v2.data.utils

class FeedItemNotFoundException : Exception()
