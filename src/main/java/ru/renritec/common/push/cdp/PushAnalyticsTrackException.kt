/*
 * Declares a file-private exception type that carries no message or cause.
 */
package ru.renritec.common.push.cdp

private class PushAnalyticsTrackException : Exception()
