/*
 * Wraps a throwable as its cause under the fixed message TvBannerInlineHolder.
 */
package ru.renritec.app.ui.view.feed.holder

internal class TvBannerScrollException(e: Throwable) : Exception("TvBannerInlineHolder", e)
