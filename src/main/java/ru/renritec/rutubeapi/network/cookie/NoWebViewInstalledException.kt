/*
 * Exception that wraps the cause of a failed WebView cookie manager lookup.
 */
package ru.renritec.rutubeapi.network.cookie

internal class NoWebViewInstalledException(
    override val cause: Throwable?,
) : Exception()
