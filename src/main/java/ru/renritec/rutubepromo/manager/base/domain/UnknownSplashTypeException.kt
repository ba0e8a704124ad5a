/*
 * Internal exception without message or cause, told apart by its class alone.
 */
package ru.renritec.rutubepromo.manager.base.domain

internal class UnknownSplashTypeException : Exception()
