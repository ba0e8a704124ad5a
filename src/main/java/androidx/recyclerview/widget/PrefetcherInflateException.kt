/*
 * Declares a private exception type with no message and no members of its own.
 */
package androidx.recyclerview.widget

private class PrefetcherInflateException : Exception()
