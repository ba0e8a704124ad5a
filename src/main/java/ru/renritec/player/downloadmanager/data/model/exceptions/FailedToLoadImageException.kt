/*
 * Signals that an image failed to load; it carries no message or cause.
 */
package ru.renritec.player.downloadmanager.data.model.exceptions

internal class FailedToLoadImageException : Exception()
