/*
 * Internal exception that accepts only an SSLHandshakeException, which it keeps as its cause.
 */
package ru.renritec.multiplatform.core.networkclient.sslerrorlogging

import javax.net.ssl.SSLHandshakeException

internal class SSLException(e: SSLHandshakeException) : Exception(e)
