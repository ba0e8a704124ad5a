/*
 * Internal exception with no message or cause; only its type is meaningful.
 */
package ru.renritec.rutubepromo.manager.base.data

internal class PromoConfigDeserializeException : Exception()
