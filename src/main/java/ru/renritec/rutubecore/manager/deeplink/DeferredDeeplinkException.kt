/*
 * Module-internal exception with no message or cause, distinguishable solely by its class.
 */
package ru.renritec.rutubecore.manager.deeplink

internal class DeferredDeeplinkException: Exception()
