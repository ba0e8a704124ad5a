/*
 * Module-internal exception with no message or cause, identified only by its class.
 */
package ru.renritec.rutubecore.manager.deeplink

internal class DeeplinkRouterOriginTypeException: Exception()
