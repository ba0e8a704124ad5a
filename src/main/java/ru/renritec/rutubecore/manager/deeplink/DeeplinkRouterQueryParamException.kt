/*
 * Module-internal exception carrying no message or cause; callers can tell it apart only by type.
 */
package ru.renritec.rutubecore.manager.deeplink

internal class DeeplinkRouterQueryParamException: Exception()
