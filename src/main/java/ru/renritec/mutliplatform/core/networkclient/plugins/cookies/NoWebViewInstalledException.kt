/*
 * Private exception with no message and a cause fixed at null.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cookies

private class NoWebViewInstalledException : Exception() {
    override val cause: Throwable? = null
}
